/*
 * Ad response metric: the ad unit, the loaded response's info, the event id and creation time.
 */
package droom.daro.mediation.event

import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.model.DaroAdInfo

internal data class AdResponseLog(
    val adUnit: DaroAdUnit,
    override val eventId: String,
    val adResponseInfo: DaroAdInfo,
    override val createdAt: Long,
) : AdMetrics()
