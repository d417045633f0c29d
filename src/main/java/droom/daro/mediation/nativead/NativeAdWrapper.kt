/*
 * Wraps a loaded NativeAd as the SDK's native ad type, building a view ad from it on demand.
 * Teardown and paid-event calls are passed on to the ad. The listener is not stored here:
 * listenerSetter receives it, and the loader's setter writes it into a shared reference that the
 * ad event callbacks read.
 */
package droom.daro.mediation.nativead

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroNativeAd
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.core.model.DaroViewAd

class NativeAdWrapper(
    val nativeAd: NativeAd,
    val listenerSetter: (DaroAdListener) -> Unit,
    val onDestroy: (() -> Unit)? = null
) : DaroNativeAd() {

    override fun buildViewAdWithBinder(
        context: Context,
        adBinder: DaroNativeAdBinder
    ): DaroViewAd {
        val adView = NativeAdViewBinder.populateView(
            adBinder, context, nativeAd
        )
        return DaroANativeViewAd(adView, this)
    }

    override fun destroy() {
        // The optional callback runs before the native ad itself is destroyed.
        onDestroy?.invoke()
        nativeAd.destroy()
    }

    override fun setListener(listener: DaroAdListener) {
        listenerSetter.invoke(listener)
    }

    override fun setPaidEventListener(listener: (valueMicros: Int, currencyCode: String, precisionType: Int) -> Unit) {
        setPaidEventListenerInternal(listener)
    }

    override fun setPaidEventListenerInternal(listener: (valueMicros: Int, currencyCode: String, precisionType: Int) -> Unit) {
        nativeAd.setOnPaidEventListener(PaidEventForwarder(listener))
    }

}
