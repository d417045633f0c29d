/*
 * Pairs an ad unit id with its mediation ad unit id and an optional refresh interval.
 */
package droom.daro.core.data.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when keys are absent, and a missing refreshInterval stays null.
 */
@Keep
@Serializable
data class AdUnitDto(
    @SerialName("daroAdUnitId")
    val daroAdUnitId: String = "",
    @SerialName("mediationAdUnitId")
    val mediationAdUnitId: String = "",
    @SerialName("refreshInterval")
    val refreshInterval: Int? = null,
)
