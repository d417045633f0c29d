/*
 * Loads one rewarded ad through the Google Mobile Ads SDK for a SingleLoader ad unit. The load
 * method only starts the request. The outcome reaches the DaroDefaultAdLoader later through
 * RewardedLoadCallback, which reads userId from this loader.
 */
package droom.daro.mediation.rewarded

import android.content.Context
import com.google.android.gms.ads.rewarded.RewardedAd
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.model.DaroAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.loader.SingleLoader
import droom.daro.mediation.network.AdRequestFactory

class RewardedAdLoader(
    context: Context,
    adUnit: DaroRewardedAdUnit,
    val userId: String?,
) : SingleLoader(
    context,
    adUnit
) {

    override suspend fun load(
        loader: DaroDefaultAdLoader<*, DaroAd<*>, *>,
        listener: DaroAdListener
    ) {
        // mediationName is passed in the position where the SDK takes the ad unit id.
        RewardedAd.load(
            context,
            mediationName,
            AdRequestFactory.createAdRequest(context, adUnit, mediationType),
            RewardedLoadCallback(loader, listener, this)
        )
    }
}
