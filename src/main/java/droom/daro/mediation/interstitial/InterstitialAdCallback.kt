/*
 * Turns the SDK's full-screen callbacks into Daro listener calls for one wrapped interstitial,
 * building a fresh LoadedAdInfo from the ad's responseInfo on every event. It also keeps the
 * companion activeAds list in step with what is on screen.
 */
package droom.daro.mediation.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.mediation.error.LoadedAdInfo

internal class InterstitialAdCallback(private val interstitial: MediationInterstitialAd) :
  FullScreenContentCallback() {
  override fun onAdImpression() {
    // The event-log listener gets impressions and clicks first. It is never null, unlike the
    // optional caller listener, which is skipped until setListener has been called.
    interstitial.adListenerForEventLog.onAdImpression(LoadedAdInfo(interstitial.ad.responseInfo))
    interstitial.listener?.onAdImpression(LoadedAdInfo(interstitial.ad.responseInfo))
  }

  override fun onAdClicked() {
    interstitial.adListenerForEventLog.onAdClicked(LoadedAdInfo(interstitial.ad.responseInfo))
    interstitial.listener?.onAdClicked(LoadedAdInfo(interstitial.ad.responseInfo))
  }

  override fun onAdShowedFullScreenContent() {
    interstitial.listener?.onShown(LoadedAdInfo(interstitial.ad.responseInfo))
    MediationInterstitialAd.activeAds.add(interstitial)
  }

  override fun onAdDismissedFullScreenContent() {
    interstitial.listener?.onDismiss(LoadedAdInfo(interstitial.ad.responseInfo))
    MediationInterstitialAd.activeAds.remove(interstitial)
  }

  override fun onAdFailedToShowFullScreenContent(error: AdError) {
    interstitial.listener?.onFailedToShow(
      LoadedAdInfo(interstitial.ad.responseInfo),
      DaroAdDisplayFailError(error.message),
    )
  }
}
