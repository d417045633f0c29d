/*
 * Receives the Ad Manager interstitial load result and hands it to the shared loader: a loaded ad
 * is wrapped with the event-log listener, and a failure becomes a MediationLoadError.
 */
package droom.daro.mediation.interstitial

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroAd
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.error.LoadedAdInfo
import droom.daro.mediation.error.MediationLoadError

internal class AdManagerLoadCallback(
  private val loader: InterstitialAdLoader,
  private val adLoader: DaroDefaultAdLoader<*, DaroAd<*>, *>,
  private val listener: DaroAdListener,
) : AdManagerInterstitialAdLoadCallback() {
  override fun onAdLoaded(adManagerInterstitialAd: AdManagerInterstitialAd) {
    // AdManagerInterstitialAd is a subclass of InterstitialAd, so it fits the same
    // MediationInterstitialAd wrapper as the standard path; its responseInfo is passed along for
    // reporting.
    adLoader.onAdLoadSuccess(
      MediationInterstitialAd(adManagerInterstitialAd, listener),
      LoadedAdInfo(adManagerInterstitialAd.responseInfo),
    )
  }

  override fun onAdFailedToLoad(loadAdError: LoadAdError) {
    adLoader.onAdLoadFail(MediationLoadError(loadAdError))
  }
}
