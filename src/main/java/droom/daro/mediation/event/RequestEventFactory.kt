/*
 * Builds an AdRequestLog for an ad unit, giving each one a new random UUID string as eventId and
 * System.currentTimeMillis() as createdAt.
 */
package droom.daro.mediation.event

import droom.daro.core.adunit.DaroAdUnit
import java.util.UUID

/**
 * Factory for creating AdRequestLog instances.
 */
internal object RequestEventFactory {
    fun createRequest(adUnit: DaroAdUnit): AdRequestLog {
        val eventId = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis()
        return AdRequestLog(
            adUnit = adUnit,
            eventId = eventId,
            createdAt = timestamp,
        )
    }
}
