/*
 * Mirrors the Ad Manager callback for the standard path. On success it wraps the InterstitialAd in
 * a MediationInterstitialAd, whose constructor attaches its full-screen callback, and reports the
 * ad with its responseInfo; on failure it reports a MediationLoadError.
 */
package droom.daro.mediation.interstitial

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroAd
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.error.LoadedAdInfo
import droom.daro.mediation.error.MediationLoadError

internal class InterstitialLoadCallback(
  private val loader: InterstitialAdLoader,
  private val adLoader: DaroDefaultAdLoader<*, DaroAd<*>, *>,
  private val listener: DaroAdListener,
) : InterstitialAdLoadCallback() {
  override fun onAdLoaded(interstitialAd: InterstitialAd) {
    adLoader.onAdLoadSuccess(
      MediationInterstitialAd(interstitialAd, listener),
      LoadedAdInfo(interstitialAd.responseInfo),
    )
  }

  override fun onAdFailedToLoad(loadAdError: LoadAdError) {
    // Load failures never reach the listener directly; only the shared loader is told.
    adLoader.onAdLoadFail(MediationLoadError(loadAdError))
  }
}
