/*
 * Groups a batch of ad events with the device, country, mediation platform and SDK version they
 * all share.
 */
package droom.daro.core.data.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Keep
@Serializable
data class AdEventsDto(
    @SerialName("events")
    val events: List<AdEventDto>,
    @SerialName("device")
    val device: DeviceDto,
    @SerialName("country")
    val country: String,
    @SerialName("mediationPlatform")
    val mediationPlatform: String,
    @SerialName("sdkVersion")
    val sdkVersion: String,
)
