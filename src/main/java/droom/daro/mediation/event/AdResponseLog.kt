package droom.daro.mediation.event

import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.model.DaroAdInfo

internal data class AdResponseLog(
    val adUnit: DaroAdUnit,
    val eventId: String,
    val adResponseInfo: DaroAdInfo,
    val createdAt: Long,
) : AdMetrics() {
    override fun getName(): String = eventId

    override fun getDuration(): Long = createdAt
}
