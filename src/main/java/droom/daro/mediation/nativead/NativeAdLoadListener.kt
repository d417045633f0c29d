/*
 * Handles Google Mobile Ads events for a native ad load tied to a request session. A load failure
 * closes the session and then reports the error. Impressions and clicks go to two listeners. The
 * loaded ad and any listener set later are read through shared Ref holders, which other code fills
 * after this listener is built.
 */
package droom.daro.mediation.nativead

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroAd
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.mediation.error.LoadedAdInfo
import droom.daro.mediation.error.MediationLoadError
import droom.daro.mediation.prebid.fetch.AdRequestResult
import kotlin.jvm.internal.Ref

class NativeAdLoadListener(
    private val session: AdRequestResult,
    private val loadListener: DaroAdLoadListener<DaroAd<*>>,
    private val nativeAdRef: Ref.ObjectRef<NativeAd?>,
    private val adListener: DaroAdListener,
    private val listenerRef: Ref.ObjectRef<DaroAdListener?>
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        session.close()
        loadListener.onAdLoadFail(MediationLoadError(error))
    }

    override fun onAdImpression() {
        // Events that arrive before the ad reference is filled, or that come with no response
        // info, are dropped.
        nativeAdRef.element?.responseInfo?.let {
            adListener.onAdImpression(LoadedAdInfo(it))
            listenerRef.element?.onAdImpression(LoadedAdInfo(it))
        }
    }

    override fun onAdClicked() {
        nativeAdRef.element?.responseInfo?.let {
            adListener.onAdClicked(LoadedAdInfo(it))
            listenerRef.element?.onAdClicked(LoadedAdInfo(it))
        }
    }
}
