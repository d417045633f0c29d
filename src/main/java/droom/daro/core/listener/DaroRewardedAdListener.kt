/*
 * Display-lifecycle callbacks for rewarded ads, with shown, show-failure and dismiss events plus
 * onEarnedReward, which hands over the DaroRewardedItem granted, alongside DaroAdListener's
 * impression and click events.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroRewardedAd

interface DaroRewardedAdListener : DaroAdListener {

    fun onShown(adInfo: DaroAdInfo)

    fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError)

    fun onDismiss(adInfo: DaroAdInfo)

    fun onEarnedReward(adInfo: DaroAdInfo, rewardItem: DaroRewardedAd.DaroRewardedItem)
}
