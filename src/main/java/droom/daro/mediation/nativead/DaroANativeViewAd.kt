/*
 * Pairs a filled native ad view with its wrapper so it can be shown as a view ad, forwarding
 * teardown, listener and paid-event calls.
 */
package droom.daro.mediation.nativead

import android.view.View
import com.google.android.gms.ads.nativead.NativeAdView
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroViewAd

data class DaroANativeViewAd(
    val adView: NativeAdView,
    val daroNativeAd: NativeAdWrapper
) :
    DaroViewAd() {
    override val view: View = adView

    /**
     * The wrapper's destroy also runs its optional onDestroy callback before destroying the native
     * ad.
     */
    override fun destroy() {
        adView.destroy()
        daroNativeAd.destroy()
    }

    override fun setListener(listener: DaroAdListener) {
        daroNativeAd.setListener(listener)
    }

    override fun setPaidEventListenerInternal(listener: (valueMicros: Int, currencyCode: String, precisionType: Int) -> Unit) {
        daroNativeAd.setPaidEventListenerInternal(listener)
    }
}
