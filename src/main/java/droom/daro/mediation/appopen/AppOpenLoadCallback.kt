package droom.daro.mediation.appopen

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.error.LoadedAdInfo
import droom.daro.mediation.error.MediationLoadError

internal class AppOpenLoadCallback (
    private val loader: DaroDefaultAdLoader,
    private val listener: DaroAdListener
): AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        loader.onAdLoadSuccess(
            daroAd = DaroAAppOpenAd(appOpenAd, listener),
            adInfo = LoadedAdInfo(appOpenAd.responseInfo)
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.onAdLoadFail(MediationLoadError(loadAdError))
    }
}
