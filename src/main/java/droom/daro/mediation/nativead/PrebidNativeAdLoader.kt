/*
 * Loads one native ad through the Google Mobile Ads AdLoader with Prebid demand attached:
 * PrebidNativeFetcher adds its bundle to a request builder already carrying network extras and
 * returns a session with the built request. A delivered ad is wrapped and passed to the loader's
 * success callback, and load events go to NativeAdLoadListener.
 */
package droom.daro.mediation.nativead

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.model.DaroAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.config.PrebidConfigHolder
import droom.daro.mediation.error.LoadedAdInfo
import droom.daro.mediation.prebid.fetch.PrebidNativeFetcher
import droom.daro.mediation.loader.SingleLoader
import droom.daro.mediation.network.AdRequestExtras
import kotlin.jvm.internal.Ref

class PrebidNativeAdLoader(context: Context, adUnit: DaroNativeAdUnit) : SingleLoader(context, adUnit) {
    /**
     * Built once per loader and reads the native config id at construction, so later config
     * changes do not reach this loader.
     */
    private val nativeFetcher = PrebidNativeFetcher(context, PrebidConfigHolder.config.nativeSlot)

    override suspend fun load(loader: DaroDefaultAdLoader<*, DaroAd<*>, *>, adListener: DaroAdListener) {
        val adRequestBuilder = AdRequestExtras.applyNetworkExtras(AdRequest.Builder(), context, adUnit)
        val session = nativeFetcher.fetch(adRequestBuilder)

        // These holders are filled after the load starts and are shared with NativeAdLoadListener,
        // which reaches the delivered ad and the listener later set on the wrapper through them.
        val nativeAdRef = Ref.ObjectRef<NativeAd?>()
        val wrappedLoadListenerRef = Ref.ObjectRef<DaroAdListener?>()

        val adLoader = AdLoader.Builder(context, mediationName)
            .forNativeAd { ad: NativeAd ->
                nativeAdRef.element = ad

                loader.onAdLoadSuccess(
                    NativeAdWrapper(
                        nativeAd = ad,
                        listenerSetter = { wrappedLoadListenerRef.element = it },
                        onDestroy = AdSessionCloser(session)
                    ),
                    LoadedAdInfo(ad.responseInfo!!)
                )
            }
            .withAdListener(
                NativeAdLoadListener(
                    session = session,
                    loadListener = loader,
                    nativeAdRef = nativeAdRef,
                    adListener = adListener,
                    listenerRef = wrappedLoadListenerRef
                )
            )
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        // loadAd is asynchronous, so this returns before any result; results arrive through the
        // callbacks above.
        adLoader.loadAd(session.adRequest)
    }
}
