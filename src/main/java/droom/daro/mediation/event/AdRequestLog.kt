package droom.daro.mediation.event

import droom.daro.core.adunit.DaroAdUnit

internal data class AdRequestLog(
    val adUnit: DaroAdUnit,
    val eventId: String,
    val createdAt: Long,
) : AdMetrics() {
    override fun getName(): String = eventId

    override fun getDuration(): Long = createdAt
}
