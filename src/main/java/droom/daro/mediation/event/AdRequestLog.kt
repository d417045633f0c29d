/*
 * Ad request metric: the requested ad unit, its event id and creation time.
 */
package droom.daro.mediation.event

import droom.daro.core.adunit.DaroAdUnit

internal data class AdRequestLog(
    val adUnit: DaroAdUnit,
    override val eventId: String,
    override val createdAt: Long,
) : AdMetrics()
