package droom.daro.mediation.appopen

import droom.daro.ads.appopen.DaroAppOpenAdManager
import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.mediation.logging.Logger

internal class AppOpenAdEventForwarder(
    private val manager: DaroAppOpenAdManager,
    private val ad: DaroAppOpenAd,
) : DaroAppOpenAdListener {
    override fun onAdImpression(adInfo: DaroAdInfo) {
        manager.appOpenListener?.onAdImpression(adInfo)
    }

    override fun onAdClicked(adInfo: DaroAdInfo) {
        manager.appOpenListener?.onAdClicked(adInfo)
    }

    override fun onShown(info: DaroAdInfo) {
        Logger.logTagged("AppOpenAdManager", "App open ad shown")
        manager.isShowing = true
        manager.appOpenListener?.onShown(info)
    }

    override fun onFailedToShow(
        info: DaroAdInfo,
        error: DaroAdDisplayFailError,
    ) {
        Logger.logTagged("AppOpenAdManager", "App open ad failed to show: ${error.message}")
        manager.isShowing = false
        manager.appOpenListener?.onFailedToShow(info, DaroAdDisplayFailError(error.message))
    }

    override fun onDismiss(info: DaroAdInfo) {
        Logger.logTagged("AppOpenAdManager", "App open ad dismissed")
        manager.isShowing = false
        // Only drop the cache when it still holds the ad that was just dismissed.
        if (manager.cachedAd?.ad === ad) {
            manager.cachedAd = null
        }
        manager.appOpenListener?.onDismiss(info)
        if (manager.preloadRequested) {
            manager.preload()
        }
    }
}
