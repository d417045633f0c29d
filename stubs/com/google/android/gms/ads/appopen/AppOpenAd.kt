/* Stand-in for Google Mobile Ads' app open ad: loads a plain ad, show reports the full-screen callbacks. */
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.answerLoad

class AppOpenAd private constructor(info: ResponseInfo, adUnitId: String) : FullScreenAd(info, adUnitId) {
    /**
     * In this stub the activity is ignored, whereas the real app open ad presents its content in
     * it.
     */
    fun show(activity: Activity) = showContent()

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            answerLoad(adUnitId, { callback.onAdLoaded(AppOpenAd(it, adUnitId)) }, callback::onAdFailedToLoad)
        }
    }
}
