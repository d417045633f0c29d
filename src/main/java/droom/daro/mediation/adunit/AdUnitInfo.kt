package droom.daro.mediation.adunit

import droom.daro.core.model.DaroMediationType

/**
 * One ad unit from the init response: its mediation ad unit id, refresh interval in seconds (null when
 * none was given) and the mediation platform it loads through.
 */
data class AdUnitInfo(
    val mediationAdUnitId: String,
    val refreshInterval: Int?,
    val mediationPlatform: DaroMediationType,
)
