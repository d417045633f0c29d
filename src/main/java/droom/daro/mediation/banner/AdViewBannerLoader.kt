/*
 * Loads a banner into an AdView after fetching a prebid BannerRequest for the unit's size. The
 * prebid ad unit id is chosen once, at construction, from PrebidConfigHolder. Each load builds a
 * fresh view and lets BannerFetcher produce the final request from a builder with network extras.
 * It then attaches a BannerLoadListener holding that request and posts loadAd to the main thread.
 */
package droom.daro.mediation.banner

import android.content.Context
import android.os.Handler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.model.DaroAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroBannerSize
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.config.PrebidConfigHolder
import droom.daro.mediation.loader.SingleLoader
import droom.daro.mediation.network.AdRequestExtras
import droom.daro.mediation.prebid.fetch.BannerFetcher

/**
 * loader for ad view
 */
public class AdViewBannerLoader(context: Context, adUnit: DaroBannerAdUnit) : SingleLoader(context, adUnit) {
    private val bannerSize = adUnit.bannerSize
    private val bannerFetcher: BannerFetcher

    init {
        val config = PrebidConfigHolder.config
        // MREC maps to config.bannerSlotLarge and Banner to config.bannerSlotSmall; this id
        // goes to BannerFetcher, while the view itself uses mediationName.
        val adUnitId =
            when (adUnit.bannerSize) {
                DaroBannerSize.MREC -> config.bannerSlotLarge
                DaroBannerSize.Banner -> config.bannerSlotSmall
            }
        bannerFetcher = BannerFetcher(context, adUnitId, adUnit.bannerSize)
    }

    override suspend fun load(loader: DaroDefaultAdLoader<*, DaroAd<*>, *>, listener: DaroAdListener) {
        val adSize = when (bannerSize) {
            DaroBannerSize.MREC -> AdSize.MEDIUM_RECTANGLE
            DaroBannerSize.Banner -> AdSize.BANNER
        }
        val adView = AdView(context)
        adView.setAdSize(adSize)
        adView.adUnitId = mediationName
        // The builder starts with the network extras for this ad unit applied, and is then handed
        // to the fetcher.
        val builder = AdRequestExtras.applyNetworkExtras(AdRequest.Builder(), context, adUnit)
        // The fetched BannerRequest supplies the AdRequest that is actually loaded, in place of
        // one built directly from the builder.
        val bannerRequest = bannerFetcher.fetch(adView, builder)
        // The listener keeps the fetched request so it can close it on failure or when the ad is
        // destroyed.
        adView.adListener = BannerLoadListener(loader, adView, listener, bannerRequest)
        val request = bannerRequest.adRequest

        loadOnMainThread(adView, request)
    }

    /**
     * Posting to the view context's main looper means the result arrives later, through
     * BannerLoadListener, after load has returned.
     */
    private fun loadOnMainThread(adView: AdView, request: AdRequest) {
        Handler(adView.context.mainLooper).post {
            adView.loadAd(request)
        }
    }
}
