/*
 * Wraps a loaded Google Mobile Ads rewarded ad as a DaroRewardedAd. The constructor attaches a
 * FullScreenCallback, so lifecycle events reach adListener, and also reach rewardListener once
 * setListener has run. On every show, custom data and userId are copied into server-side
 * verification options. The reward callback given to the SDK turns each RewardItem into a
 * DaroRewardedItem for the reward listener.
 */
package droom.daro.mediation.rewarded

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroRewardedAdListener
import droom.daro.core.model.DaroRewardedAd
import droom.daro.mediation.error.LoadedAdInfo

class GmsRewardedAd(
    val rewardedAd: RewardedAd,
    val adListener: DaroAdListener,
    val userId: String?,
) : DaroRewardedAd() {

    /**
     * This is read only in show, so it must be set before show to reach the verification options.
     */
    private var customData: String? = null

    init {
        rewardedAd.setFullScreenContentCallback(
            FullScreenCallback(this)
        )
    }

    var rewardListener: DaroRewardedAdListener? = null

    override fun show(activity: Activity) {
        // The options are rebuilt on every call, so a later setCustomData applies to the next
        // show. A null or empty value leaves the matching option unset.
        val options = ServerSideVerificationOptions.Builder()
            .apply {
                customData?.takeIf { it.isNotEmpty() }?.let { setCustomData(it) }
                userId?.takeIf { it.isNotEmpty() }?.let { setUserId(it) }
            }
            .build()
        rewardedAd.setServerSideVerificationOptions(options)
        // runOnUiThread lets show be called from a background thread. On the main thread it runs
        // the block at once.
        activity.runOnUiThread {
            showAd(
                this@GmsRewardedAd,
                activity
            )
        }
    }

    override fun setPaidEventListenerInternal(listener: (micros: Int, currencyCode: String, precision: Int) -> Unit) {
        rewardedAd.setOnPaidEventListener(PaidEventListener(listener))
    }

    override fun destroy() {
        activeAds.remove(this)
    }

    override fun setCustomData(customData: String) {
        this.customData = customData
    }

    override fun toString(): String =
        "DaroARewardedAd(ad=$rewardedAd, adListenerForEventLog=$adListener, userId=$userId)"

    /**
     * The hash and equals use the same three fields. Two wrappers around the same SDK ad, listener
     * and user id therefore count as equal.
     */
    override fun hashCode(): Int {
        var result = rewardedAd.hashCode()
        result = 31 * result + adListener.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GmsRewardedAd) return false

        if (rewardedAd != other.rewardedAd) return false
        if (adListener != other.adListener) return false
        if (userId != other.userId) return false

        return true
    }

    override fun setListener(listener: DaroRewardedAdListener) {
        rewardListener = listener
    }

    companion object {
        // Ads currently showing full-screen content
        val activeAds = ArrayList<GmsRewardedAd>()


        private inline fun dispatchReward(ad: GmsRewardedAd, reward: RewardItem) =
            ad.rewardListener?.onEarnedReward(
                LoadedAdInfo(ad.rewardedAd.responseInfo),
                DaroRewardedAd.DaroRewardedItem(reward.amount, reward.type)
            )

        private inline fun showAd(ad: GmsRewardedAd, activity: Activity) =
            ad.rewardedAd.show(activity) { dispatchReward(ad, it) }
    }
}
