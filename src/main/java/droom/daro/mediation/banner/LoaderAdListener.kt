/*
 * Acts as the view's listener while it loads. On success it wraps the view in a BannerViewAd and
 * reports it to the loader; on failure it reports a wrapped error.
 */
package droom.daro.mediation.banner

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroAd
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.error.LoadedAdInfo
import droom.daro.mediation.error.MediationLoadError

/**
 * Reports the load result of a banner ad view to the loader and forwards its impressions and clicks.
 */
public class LoaderAdListener(
    private val adLoader: DaroDefaultAdLoader<*, DaroAd<*>, *>,
    private val adView: BaseAdView,
    private val adListener: DaroAdListener
) : AdListener() {
    override fun onAdLoaded() {
        // No cleanup callback is passed. Wrapping also replaces this listener on the view with a
        // BannerEventListener, so later impressions and clicks are delivered through that one.
        val viewAd = BannerViewAd(adView, adListener, null)
        // Response info is assumed present once the load has succeeded.
        adLoader.onAdLoadSuccess(viewAd, LoadedAdInfo(adView.responseInfo!!))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        adLoader.onAdLoadFail(MediationLoadError(error))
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
