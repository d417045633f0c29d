/*
 * Ties rewarded ad units to DaroRewardedAd results and a DaroRewardedAdLoaderListener; loading is
 * inherited from DaroDefaultAdLoader, and this class only sets retryThreshold to 10.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.listener.DaroRewardedAdLoaderListener
import droom.daro.core.model.DaroRewardedAd

class DaroRewardedAdLoader(
    context: Context,
    adUnit: DaroRewardedAdUnit,
    sendEventLog: Boolean = true,
) : DaroDefaultAdLoader<DaroRewardedAdUnit, DaroRewardedAd, DaroRewardedAdLoaderListener>(context, adUnit, sendEventLog) {
    override val retryThreshold = 10
}
