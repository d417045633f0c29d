/*
 * Listens to a banner loaded with a prebid BannerRequest. It hands a successful view to the load
 * listener and ties the request's lifetime to the ad. The request is closed when the ad fails to
 * load or, on success, when the resulting BannerViewAd is destroyed.
 */
package droom.daro.mediation.banner

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroAd
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.mediation.error.LoadedAdInfo
import droom.daro.mediation.error.MediationLoadError
import droom.daro.mediation.prebid.fetch.BannerRequest

public class BannerLoadListener(
    private val loadListener: DaroAdLoadListener<DaroAd<*>>,
    private val adView: AdView,
    private val adListener: DaroAdListener,
    private val bannerRequest: BannerRequest
) : AdListener() {
    override fun onAdLoaded() {
        // Closing is deferred to BannerViewAd.destroy, which invokes this callback before
        // destroying the view.
        val viewAd = BannerViewAd(adView, adListener) { bannerRequest.close() }
        val info = LoadedAdInfo(adView.responseInfo!!)
        loadListener.onAdLoadSuccess(viewAd, info)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Closed before the failure is reported, since no BannerViewAd will exist to close it
        // later.
        bannerRequest.close()
        loadListener.onAdLoadFail(MediationLoadError(error))
    }

    override fun onAdImpression() {
        super.onAdImpression()
        adView.responseInfo?.let { adListener.onAdImpression(LoadedAdInfo(it)) }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        adView.responseInfo?.let { adListener.onAdClicked(LoadedAdInfo(it)) }
    }
}
