/*
 * Builds an AdResponseLog pairing an ad unit with the response info it got back; each log receives
 * a new random UUID string as eventId and the current epoch milliseconds as createdAt.
 */
package droom.daro.mediation.event

import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.model.DaroAdInfo
import java.util.UUID

/**
 * Factory for creating AdResponseLog instances.
 */
internal object ResponseEventFactory {
    fun createResponse(adUnit: DaroAdUnit, adResponseInfo: DaroAdInfo): AdResponseLog {
        val eventId = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis()
        return AdResponseLog(
            adUnit = adUnit,
            eventId = eventId,
            adResponseInfo = adResponseInfo,
            createdAt = timestamp,
        )
    }
}
