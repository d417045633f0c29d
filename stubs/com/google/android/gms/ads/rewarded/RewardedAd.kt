/*
 * Stand-in for Google Mobile Ads' rewarded ad. Show keeps the server-side verification options and the
 * reward listener it was given; the reward itself is granted by whoever plays the network's part.
 */
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.answerLoad

class RewardItem(val amount: Int, val type: String)

class ServerSideVerificationOptions private constructor(val userId: String, val customData: String) {
    class Builder {
        private var userId = ""
        private var customData = ""
        fun setUserId(userId: String) = apply { this.userId = userId }
        fun setCustomData(customData: String) = apply { this.customData = customData }
        fun build() = ServerSideVerificationOptions(userId, customData)
    }
}

class RewardedAd private constructor(info: ResponseInfo, adUnitId: String) : FullScreenAd(info, adUnitId) {
    private var verificationOptions: ServerSideVerificationOptions? = null
    val serverSideVerificationOptions: ServerSideVerificationOptions? get() = verificationOptions
    var onUserEarnedRewardListener: OnUserEarnedRewardListener? = null
        private set

    fun setServerSideVerificationOptions(options: ServerSideVerificationOptions) {
        verificationOptions = options
    }

    /**
     * The activity is ignored and the listener is only stored, whereas the real ad is shown over
     * the activity and calls the listener itself once a reward is earned.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        onUserEarnedRewardListener = listener
        showContent()
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            answerLoad(adUnitId, { callback.onAdLoaded(RewardedAd(it, adUnitId)) }, callback::onAdFailedToLoad)
        }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
