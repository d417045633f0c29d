/*
 * Records a failed ad load as an AdMetrics event, holding the ad unit and the DaroAdLoadError it
 * failed with.
 */
package droom.daro.mediation.event

import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.model.DaroAdLoadError

internal data class ResponseErrorEvent(
    val adUnit: DaroAdUnit,
    override val eventId: String,
    val adError: DaroAdLoadError,
    override val createdAt: Long,
) : AdMetrics() {

    /**
     * Prints under the shorter name ResponseError.
     */
    override fun toString(): String =
        "ResponseError(adUnit=$adUnit, eventId=$eventId, adError=$adError, createdAt=$createdAt)"
}
