/*
 * Fixes the generic load listener's ad type to DaroInterstitialAd for interstitial loading.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroInterstitialAd

interface DaroInterstitialAdLoaderListener : DaroAdLoadListener<DaroInterstitialAd>
