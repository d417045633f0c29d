package droom.daro.mediation.nativead

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.config.PrebidConfigHolder
import droom.daro.mediation.error.LoadedAdInfo
import droom.daro.mediation.internal.request.AdRequester
import droom.daro.mediation.loader.SingleLoader
import droom.daro.mediation.network.AdRequestExtras
import kotlin.jvm.internal.Ref

class NativeAdLoader2(context: Context, adUnit: DaroNativeAdUnit) : SingleLoader(context, adUnit) {
    private val adRequester = AdRequester(context, PrebidConfigHolder.config.adRequest)

    override suspend fun load(loader: DaroDefaultAdLoader, adListener: DaroAdListener) {
        val adRequestBuilder = AdRequestExtras.applyNetworkExtras(AdRequest.Builder(), context, adUnit) as AdRequest.Builder
        val session = adRequester.request(adRequestBuilder)

        val nativeAdRef = Ref.ObjectRef<NativeAd>()
        val wrappedLoadListenerRef = Ref.ObjectRef<WrappedDaroAdLoadListener<NativeAdWrapper>>()

        val adLoader = AdLoader.Builder(context, mediationName)
            .forNativeAd { ad: NativeAd ->
                nativeAdRef.element = ad

                loader.onAdLoadSuccess(
                    NativeAdWrapper(
                        nativeAd = ad,
                        loadListenerSetter = LoadListenerRefSetter(wrappedLoadListenerRef),
                        adSessionCloser = AdSessionCloser(session)
                    ),
                    LoadedAdInfo(ad.responseInfo!!)
                )
            }
            .withAdListener(
                NativeAdLoadListener(
                    session = session,
                    loadListener = loader,
                    adRef = nativeAdRef,
                    adListener = adListener,
                    wrappedLoadListenerRef = wrappedLoadListenerRef
                )
            )
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        adLoader.loadAd(session.adRequest)
    }
}
