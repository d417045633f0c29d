/*
 * Loads when canLoadAd allows it. Otherwise it reports a failure for the first failing check, in
 * order: mediation not initialized, then an unknown ad unit key, then a generic error.
 */
package droom.daro.mediation.loading

import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.adunit.SimpleAdLoadError
import droom.daro.mediation.fetch.MediationInitializer

internal suspend fun DaroDefaultAdLoader<*, *, *>.tryLoadCoroutine() {
    when {
        canLoadAd -> tryLoad()
        !MediationInitializer.isInitialized -> onAdLoadFail(SimpleAdLoadError("Initialization failed. Please contact support if this issue persists"))
        MediationInitializer.getAdUnit(defaultAdUnit.key) == null -> onAdLoadFail(SimpleAdLoadError("AdUnit is not valid"))
        else -> onAdLoadFail(SimpleAdLoadError("Unknown Error Occur"))
    }
}
