package droom.daro.mediation.appopen

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import droom.daro.core.model.DaroAdDisplayFailError

internal class AppOpenFullScreenCallback (
    private val appOpenAdHolder: DaroAAppOpenAd
): FullScreenContentCallback() {

    override fun onAdImpression() {
        appOpenAdHolder.adListenerForEventLog.onAdImpression(appOpenAdHolder.getAdInfo())
        appOpenAdHolder.listener?.onAdImpression(appOpenAdHolder.getAdInfo())
    }

    override fun onAdClicked() {
        appOpenAdHolder.adListenerForEventLog.onAdClicked(appOpenAdHolder.getAdInfo())
        appOpenAdHolder.listener?.onAdClicked(appOpenAdHolder.getAdInfo())
    }

    override fun onAdShowedFullScreenContent() {
        appOpenAdHolder.listener?.onShown(appOpenAdHolder.getAdInfo())
        DaroAAppOpenAd.activeAds += appOpenAdHolder
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        appOpenAdHolder.listener?.onFailedToShow(
            adInfo = appOpenAdHolder.getAdInfo(),
            error = DaroAdDisplayFailError(adError.message)
        )
    }

    override fun onAdDismissedFullScreenContent() {
        appOpenAdHolder.listener?.onDismiss(appOpenAdHolder.getAdInfo())
        DaroAAppOpenAd.activeAds -= appOpenAdHolder
    }
}
