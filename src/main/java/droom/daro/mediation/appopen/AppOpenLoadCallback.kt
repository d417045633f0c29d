/*
 * Passes the ad load result on to the loader. A loaded ad is wrapped in DaroAAppOpenAd with the
 * given listener, whose constructor attaches the full-screen callback, and a failure is wrapped in
 * MediationLoadError for onAdLoadFail.
 */
package droom.daro.mediation.appopen

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroAd
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.error.LoadedAdInfo
import droom.daro.mediation.error.MediationLoadError

internal class AppOpenLoadCallback (
    private val loader: DaroDefaultAdLoader<*, DaroAd<*>, *>,
    private val listener: DaroAdListener
): AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        loader.onAdLoadSuccess(
            DaroAAppOpenAd(appOpenAd, listener),
            LoadedAdInfo(appOpenAd.responseInfo)
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.onAdLoadFail(MediationLoadError(loadAdError))
    }
}
