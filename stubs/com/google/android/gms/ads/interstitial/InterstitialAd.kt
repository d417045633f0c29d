/* Stand-in for Google Mobile Ads' interstitial: loads a plain ad, show reports the full-screen callbacks. */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.answerLoad

open class InterstitialAd internal constructor(info: ResponseInfo, adUnitId: String) : FullScreenAd(info, adUnitId) {
    /**
     * In this stub the activity is ignored, whereas the real interstitial opens its full-screen
     * content over it.
     */
    fun show(activity: Activity) = showContent()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            answerLoad(adUnitId, { callback.onAdLoaded(InterstitialAd(it, adUnitId)) }, callback::onAdFailedToLoad)
        }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
