/*
 * Receives a loader's result. On success it replaces the manager's cached ad, stamps it with the
 * load time and then calls the caller's onSuccess. On failure it logs the error and passes it to
 * onFailure.
 */
package droom.daro.mediation.appopen

import droom.daro.a.appopen.DaroAppOpenAdManager
import droom.daro.core.listener.DaroAppOpenAdLoaderListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.mediation.logging.Logger

class AppOpenLoaderListener(
    private val manager: DaroAppOpenAdManager,
    private val onSuccess: (DaroAppOpenAd, DaroAdInfo) -> Unit,
    private val onFailure: (DaroAdLoadError) -> Unit,
) : DaroAppOpenAdLoaderListener {
    override fun onAdLoadFail(error: DaroAdLoadError) {
        Logger.logTagged("AppOpenAdManager", "App open ad load failed: ${error.message}")
        onFailure(error)
    }

    override fun onAdLoadSuccess(
        ad: DaroAppOpenAd,
        info: DaroAdInfo,
    ) {
        // Any previously cached ad has destroy called on it before its reference is overwritten.
        manager.currentAd?.ad?.destroy()
        manager.currentAd =
            CachedAppOpenAd(
                ad = ad,
                loadTimeMillis = System.currentTimeMillis(),
            )
        Logger.logTagged("AppOpenAdManager", "App open ad loaded and cached")
        onSuccess(ad, info)
    }
}
