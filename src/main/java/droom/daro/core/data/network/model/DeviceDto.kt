/*
 * Device ids and OS version under the JSON keys shown; @Keep stops shrinking from removing or
 * renaming the class.
 */
package droom.daro.core.data.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DeviceDto(
    @SerialName("adid") val adid: String,
    @SerialName("androidId") val androidId: String,
    @SerialName("osVersion") val osVersion: String,
)
