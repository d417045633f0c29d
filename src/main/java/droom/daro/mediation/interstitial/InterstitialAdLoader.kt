/*
 * Starts one interstitial request through the Google Mobile Ads SDK, choosing between the Ad
 * Manager and standard entry points by mediation type. Results arrive later in the matching load
 * callback, which reports back to the given DaroDefaultAdLoader.
 */
package droom.daro.mediation.interstitial

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.model.DaroAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroMediationType
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.loader.SingleLoader
import droom.daro.mediation.network.AdRequestExtras

internal class InterstitialAdLoader(
  context: Context,
  adUnit: DaroInterstitialAdUnit,
) : SingleLoader(context, adUnit) {
  override suspend fun load(loader: DaroDefaultAdLoader<*, DaroAd<*>, *>, listener: DaroAdListener) {
    // DaroG takes the Ad Manager path with an AdManagerAdRequest, and every other type uses
    // AdRequest. Both builders go through applyNetworkExtras before build, and mediationName is
    // passed as the ad unit id.
    if (mediationType == DaroMediationType.DaroG) {
      AdManagerInterstitialAd.load(
        context,
        mediationName,
        AdRequestExtras.applyNetworkExtras(AdManagerAdRequest.Builder(), context, adUnit).build(),
        AdManagerLoadCallback(this, loader, listener),
      )
    } else {
      InterstitialAd.load(
        context,
        mediationName,
        AdRequestExtras.applyNetworkExtras(AdRequest.Builder(), context, adUnit).build(),
        InterstitialLoadCallback(this, loader, listener),
      )
    }
  }
}
