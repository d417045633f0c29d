package droom.daro.core.data.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The init response: the mediation platform, the app's ad units and the fee rate taken off revenue.
 */
@Keep
@Serializable
data class InitResponseDto(
    @SerialName("mediationPlatform") val mediationPlatform: String,
    @SerialName("adUnits") val adUnits: List<AdUnitDto> = emptyList(),
    @SerialName("feeRate") val feeRate: Float = 0F,
)
