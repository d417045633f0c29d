/*
 * Builds and loads a banner view for one ad unit. The unit's size picks the AdSize, the mediation
 * type picks the view class, and a LoaderAdListener is attached before the request is sent. The
 * load is posted to the main thread, so load returns before any result arrives; results reach the
 * loader later through the listener.
 */
package droom.daro.mediation.banner

import android.content.Context
import android.os.Handler
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.model.DaroAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroBannerSize
import droom.daro.core.model.DaroMediationType
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.loader.SingleLoader
import droom.daro.mediation.network.AdRequestFactory

/**
 * Loads a banner into an AdManagerAdView or an AdView, depending on the mediation type.
 */
public class AdManagerBannerLoader(context: Context, adUnit: DaroBannerAdUnit) : SingleLoader(context, adUnit) {
    private val bannerSize: DaroBannerSize = adUnit.bannerSize

    override suspend fun load(loader: DaroDefaultAdLoader<*, DaroAd<*>, *>, listener: DaroAdListener) {
        val adSize = when (bannerSize) {
            DaroBannerSize.MREC -> AdSize.MEDIUM_RECTANGLE
            DaroBannerSize.Banner -> AdSize.BANNER
        }
        // DaroG gets an AdManagerAdView; every other mediation type gets a plain AdView.
        val adView: BaseAdView = if (mediationType == DaroMediationType.DaroG) {
            AdManagerAdView(context)
        } else {
            AdView(context)
        }
        adView.setAdSize(adSize)
        // The view's ad unit id is taken from mediationName, not from the banner ad unit itself.
        adView.adUnitId = mediationName
        // The listener must be in place before loadAd runs, or the load result would be missed.
        adView.adListener = LoaderAdListener(loader, adView, listener)

        loadOnMainThread(adView)
    }

    private fun loadOnMainThread(adView: BaseAdView) {
        // loadAd is posted to the view context's main looper rather than called directly from the
        // suspend function.
        Handler(adView.context.mainLooper).post {
            loadBannerAd(adView, this)
        }
    }

    companion object {
        /**
         * Builds the request from the view's context and the loader's ad unit and mediation type,
         * then starts the load without waiting for the result.
         */
        internal fun loadBannerAd(adView: BaseAdView, adLoader: AdManagerBannerLoader) {
            adView.loadAd(
                AdRequestFactory.createAdRequest(
                    adView.context,
                    adLoader.adUnit,
                    adLoader.mediationType
                )
            )
        }
    }
}
