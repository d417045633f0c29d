/*
 * Each ad event kind is a serializable subclass whose @SerialName kotlinx.serialization writes as
 * the type discriminator when encoding through the sealed base type, so renaming a class leaves
 * the JSON unchanged but changing a @SerialName changes what stored and sent events say.
 */
package droom.daro.core.data.network.model

import androidx.annotation.Keep
import droom.daro.mediation.events.EventNames
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What one ad event carries; [eventName] names its kind.
 */
@Keep
@Serializable
sealed class EventPayloadDto {
    /**
     * A getter with no backing field, so it is computed through EventNames on each access and
     * never written into the serialized JSON.
     */
    val eventName: String
        get() = EventNames.toEventName(this)

    @Serializable
    @SerialName("ad_request")
    data class AdRequestEvent(
        @SerialName("adUnitId") val adUnitId: String,
        @SerialName("adFormat") val adFormat: String,
    ) : EventPayloadDto()

    @Serializable
    @SerialName("ad_response")
    data class AdResponse(
        @SerialName("adUnitId") val adUnitId: String,
        @SerialName("adFormat") val adFormat: String,
        @SerialName("adNetworkName") val adNetworkName: String,
        @SerialName("latency") val latency: Int,
    ) : EventPayloadDto()

    /**
     * Carries the same fields as AdResponse plus the network's error code and message.
     */
    @Serializable
    @SerialName("ad_response_error")
    data class AdResponseError(
        @SerialName("adUnitId") val adUnitId: String,
        @SerialName("adFormat") val adFormat: String,
        @SerialName("adNetworkName") val adNetworkName: String,
        @SerialName("latency") val latency: Int,
        @SerialName("errorCode") val errorCode: Int,
        @SerialName("errorMessage") val errorMessage: String,
    ) : EventPayloadDto()

    @Serializable
    @SerialName("ad_impression")
    data class ImpressionEvent(
        @SerialName("adUnitId") val adUnitId: String,
        @SerialName("adFormat") val adFormat: String,
        @SerialName("adNetworkName") val adNetworkName: String,
    ) : EventPayloadDto()

    @Serializable
    @SerialName("ad_click")
    data class ClickEvent(
        @SerialName("adUnitId") val adUnitId: String,
        @SerialName("adFormat") val adFormat: String,
        @SerialName("adNetworkName") val adNetworkName: String,
    ) : EventPayloadDto()

    /**
     * The only kind not tied to an ad unit; id and payload are optional, and the tests log it with
     * a null payload.
     */
    @Serializable
    @SerialName("client_log")
    data class ClientLogEvent(
        @SerialName("name") val name: String,
        @SerialName("id") val id: String?,
        @SerialName("payload") val payload: String?,
    ) : EventPayloadDto()
}
