/* Stand-in for Google Ad Manager's request, banner view and interstitial (com.google.android.gms.ads.admanager). */
package com.google.android.gms.ads.admanager

import android.content.Context
import com.google.android.gms.ads.AbstractAdRequestBuilder
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.answerLoad
import com.google.android.gms.ads.interstitial.InterstitialAd

class AdManagerAdRequest private constructor(builder: Builder) : AdRequest(LinkedHashMap(builder.networkExtras())) {
    class Builder : AbstractAdRequestBuilder<Builder>() {
        internal fun networkExtras() = extras
        fun build() = AdManagerAdRequest(this)
    }
}

class AdManagerAdView(context: Context) : BaseAdView(context)

class AdManagerInterstitialAd private constructor(info: ResponseInfo, adUnitId: String) : InterstitialAd(info, adUnitId) {
    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdManagerAdRequest, callback: AdManagerInterstitialAdLoadCallback) {
            // In this stub the context and request are ignored, unlike Google Mobile Ads, which
            // sends the request's extras with the load.
            answerLoad(adUnitId, { callback.onAdLoaded(AdManagerInterstitialAd(it, adUnitId)) }, callback::onAdFailedToLoad)
        }
    }
}

abstract class AdManagerInterstitialAdLoadCallback : AdLoadCallback<AdManagerInterstitialAd>()
