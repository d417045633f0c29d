/*
 * Relays display callbacks for one app open ad to the manager's adListener, keeping the manager's
 * showing flag and cached ad in step. onShown sets isShowingAd to true. onFailedToShow and
 * onDismiss set it to false, and onDismiss also clears the cache and may start the next preload.
 */
package droom.daro.mediation.appopen

import droom.daro.a.appopen.DaroAppOpenAdManager
import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.mediation.logging.Logger

/**
 * Keeps the ad it was created for, so a dismissal can be matched against the cache by reference
 * identity.
 */
internal class AppOpenAdEventForwarder(
    private val manager: DaroAppOpenAdManager,
    private val ad: DaroAppOpenAd,
) : DaroAppOpenAdListener {
    override fun onAdImpression(adInfo: DaroAdInfo) {
        manager.adListener?.onAdImpression(adInfo)
    }

    override fun onAdClicked(adInfo: DaroAdInfo) {
        manager.adListener?.onAdClicked(adInfo)
    }

    override fun onShown(info: DaroAdInfo) {
        Logger.logTagged("AppOpenAdManager", "App open ad shown")
        manager.isShowingAd = true
        manager.adListener?.onShown(info)
    }

    override fun onFailedToShow(
        info: DaroAdInfo,
        error: DaroAdDisplayFailError,
    ) {
        Logger.logTagged("AppOpenAdManager", "App open ad failed to show: ${error.message}")
        manager.isShowingAd = false
        // A new error is built from the message alone, so the listener receives only the message.
        manager.adListener?.onFailedToShow(info, DaroAdDisplayFailError(error.message))
    }

    override fun onDismiss(info: DaroAdInfo) {
        Logger.logTagged("AppOpenAdManager", "App open ad dismissed")
        manager.isShowingAd = false
        // Only drop the cache when it still holds the ad that was just dismissed.
        if (manager.currentAd?.ad === ad) {
            manager.currentAd = null
        }
        manager.adListener?.onDismiss(info)
        // This runs only after the cache is cleared and the listener has been told of the
        // dismissal.
        if (manager.autoPreload) {
            manager.preload()
        }
    }
}
