/*
 * Forwards full-screen events from one loaded app open ad to its holder and keeps the shared
 * activeAds list in step with what is on screen. Impressions and clicks go to both the event-log
 * listener and the optional app listener, while show, show failure and dismiss go only to the
 * optional one.
 */
package droom.daro.mediation.appopen

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import droom.daro.core.model.DaroAdDisplayFailError

internal class AppOpenFullScreenCallback (
    private val appOpenAdHolder: DaroAAppOpenAd
): FullScreenContentCallback() {

    override fun onAdImpression() {
        appOpenAdHolder.adListenerForEventLog.onAdImpression(appOpenAdHolder.adInfo)
        appOpenAdHolder.listener?.onAdImpression(appOpenAdHolder.adInfo)
    }

    override fun onAdClicked() {
        appOpenAdHolder.adListenerForEventLog.onAdClicked(appOpenAdHolder.adInfo)
        appOpenAdHolder.listener?.onAdClicked(appOpenAdHolder.adInfo)
    }

    override fun onAdShowedFullScreenContent() {
        appOpenAdHolder.listener?.onShown(appOpenAdHolder.adInfo)
        // The holder is added only once the ad is shown and is removed on dismiss or destroy, so a
        // failed show leaves the list unchanged.
        DaroAAppOpenAd.activeAds += appOpenAdHolder
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        appOpenAdHolder.listener?.onFailedToShow(
            adInfo = appOpenAdHolder.adInfo,
            error = DaroAdDisplayFailError(adError.message)
        )
    }

    override fun onAdDismissedFullScreenContent() {
        appOpenAdHolder.listener?.onDismiss(appOpenAdHolder.adInfo)
        DaroAAppOpenAd.activeAds -= appOpenAdHolder
    }
}
