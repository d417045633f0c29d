/*
 * Ties interstitial ad units to DaroInterstitialAd results and a DaroInterstitialAdLoaderListener;
 * loading is inherited from DaroDefaultAdLoader, sendEventLog is passed through, and only
 * retryThreshold is set, to 10.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.listener.DaroInterstitialAdLoaderListener
import droom.daro.core.model.DaroInterstitialAd

class DaroInterstitialAdLoader(
    context: Context,
    adUnit: DaroInterstitialAdUnit,
    sendEventLog: Boolean = true,
) : DaroDefaultAdLoader<DaroInterstitialAdUnit, DaroInterstitialAd, DaroInterstitialAdLoaderListener>(context, adUnit, sendEventLog) {
    override val retryThreshold = 10
}
