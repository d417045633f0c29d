/*
 * Forwards the full-screen lifecycle events of one loaded rewarded ad to its owner's listeners,
 * wrapping the ad's response info in a fresh LoadedAdInfo on each call. Impressions and clicks go
 * to both the required ad listener and the optional reward listener. Show, dismiss and show
 * failure go only to the reward listener, and show and dismiss also add the owner to, or remove it
 * from, the shared activeAds list.
 */
package droom.daro.mediation.rewarded

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.mediation.error.LoadedAdInfo

class FullScreenCallback(
    val owner: GmsRewardedAd
) : FullScreenContentCallback() {

    override fun onAdImpression() {
        owner.adListener.onAdImpression(LoadedAdInfo(owner.rewardedAd.responseInfo))
        owner.rewardListener?.onAdImpression(LoadedAdInfo(owner.rewardedAd.responseInfo))
    }

    override fun onAdClicked() {
        owner.adListener.onAdClicked(LoadedAdInfo(owner.rewardedAd.responseInfo))
        owner.rewardListener?.onAdClicked(LoadedAdInfo(owner.rewardedAd.responseInfo))
    }

    override fun onAdShowedFullScreenContent() {
        owner.rewardListener?.onShown(LoadedAdInfo(owner.rewardedAd.responseInfo))
        // The owner stays in the companion list until dismissal or destroy removes it.
        GmsRewardedAd.activeAds.add(owner)
    }

    override fun onAdDismissedFullScreenContent() {
        owner.rewardListener?.onDismiss(LoadedAdInfo(owner.rewardedAd.responseInfo))
        GmsRewardedAd.activeAds.remove(owner)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        owner.rewardListener?.onFailedToShow(
            LoadedAdInfo(owner.rewardedAd.responseInfo), DaroAdDisplayFailError(adError.message)
        )
    }
}
