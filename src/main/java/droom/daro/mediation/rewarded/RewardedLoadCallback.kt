/*
 * Completes one rewarded load request by reporting to the DaroDefaultAdLoader. A failure is
 * wrapped in MediationLoadError. A success becomes a GmsRewardedAd that carries the ad listener
 * and the owner loader's userId, and it is handed over with its response info.
 */
package droom.daro.mediation.rewarded

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroAd
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.error.LoadedAdInfo
import droom.daro.mediation.error.MediationLoadError

class RewardedLoadCallback(
    val loader: DaroDefaultAdLoader<*, DaroAd<*>, *>,
    val adListener: DaroAdListener,
    val owner: RewardedAdLoader
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) = loader.onAdLoadFail(MediationLoadError(loadAdError))

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        // Building the wrapper registers its full-screen callback on the SDK ad before the loader
        // receives it.
        GmsRewardedAd(rewardedAd, adListener, owner.userId)
            .also { loader.onAdLoadSuccess(it, LoadedAdInfo(rewardedAd.responseInfo)) }
    }
}
