package droom.daro.mediation.event

import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.model.DaroAdLoadError

internal data class ResponseErrorEvent(
    val adUnit: DaroAdUnit,
    val eventId: String,
    val adError: DaroAdLoadError,
    val createdAt: Long,
) : AdMetrics() {
    override fun getName(): String = eventId

    override fun getDuration(): Long = createdAt

    override fun toString(): String =
        "ResponseError(adUnit=$adUnit, eventId=$eventId, adError=$adError, createdAt=$createdAt)"
}
