/*
 * Builds ResponseErrorEvent values for failed ad loads, stamping each with a fresh random UUID
 * string as eventId and System.currentTimeMillis() as createdAt, so no two calls share an eventId.
 */
package droom.daro.mediation.event

import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.model.DaroAdLoadError
import java.util.UUID

/**
 * Factory for creating ResponseErrorEvent instances.
 */
internal object ErrorEventFactory {
    fun createError(adUnit: DaroAdUnit, adError: DaroAdLoadError): ResponseErrorEvent {
        val eventId = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis()
        return ResponseErrorEvent(
            adUnit = adUnit,
            eventId = eventId,
            adError = adError,
            createdAt = timestamp,
        )
    }
}
