/*
 * Loads one native ad through the Google Mobile Ads AdLoader and hands the result to the SDK
 * loader. Each load call creates two Ref holders that the success callback and the ad listener
 * share. One holds the loaded NativeAd and the other holds the listener later set on the wrapper.
 * Impressions and clicks reach both the listener passed to load and any listener set later.
 */
package droom.daro.mediation.nativead

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.model.DaroAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.error.LoadedAdInfo
import droom.daro.mediation.error.MediationLoadError
import droom.daro.mediation.loader.SingleLoader
import droom.daro.mediation.network.AdRequestFactory
import kotlin.jvm.internal.Ref

class NativeAdLoader(context: Context, adUnit: DaroNativeAdUnit) : SingleLoader(context, adUnit) {

    private fun onNativeAdLoaded(
        nativeAdRef: Ref.ObjectRef<NativeAd?>,
        loadListener: DaroAdLoadListener<DaroAd<*>>,
        listenerRef: Ref.ObjectRef<DaroAdListener?>,
        ad: NativeAd
    ) {
        // Stored before success is reported, so the impression and click callbacks can read its
        // response info.
        nativeAdRef.element = ad
        // The setter lambda writes into listenerRef, so calling setListener on the wrapper takes
        // effect for later impression and click events.
        val nativeAd = NativeAdWrapper(ad, {
            listenerRef.element = it
        })
        // Requires the loaded ad to carry response info; if it is null, this throws a
        // NullPointerException.
        loadListener.onAdLoadSuccess(nativeAd, LoadedAdInfo(ad.responseInfo!!))
    }


    override suspend fun load(loader: DaroDefaultAdLoader<*, DaroAd<*>, *>, listener: DaroAdListener) {
        val listenerRef = Ref.ObjectRef<DaroAdListener?>()
        val nativeAdRef = Ref.ObjectRef<NativeAd?>()
        // mediationName is passed to the builder as the ad unit ID.
        val adLoader = AdLoader.Builder(context, mediationName)
            .forNativeAd {
                onNativeAdLoaded(nativeAdRef, loader, listenerRef, it)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    loader.onAdLoadFail(MediationLoadError(error))
                }

                override fun onAdImpression() {
                    nativeAdRef.element?.responseInfo?.let {
                        listener.onAdImpression(LoadedAdInfo(it))
                        listenerRef.element?.onAdImpression(LoadedAdInfo(it))
                    }
                }

                override fun onAdClicked() {
                    nativeAdRef.element?.responseInfo?.let {
                        listener.onAdClicked(LoadedAdInfo(it))
                        listenerRef.element?.onAdClicked(LoadedAdInfo(it))
                    }
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        val adRequest = AdRequestFactory.createAdRequest(context, adUnit, mediationType)
        adLoader.loadAd(adRequest)
    }
}
