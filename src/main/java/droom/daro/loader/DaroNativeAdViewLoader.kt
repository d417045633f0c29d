/*
 * Wraps a DaroNativeAdLoader so that users of the DaroAdLoader base receive DaroViewAd results.
 * The inner loader's listener turns each success into a view ad and forwards it, with the same
 * adInfo, to this loader's onAdLoadSuccess. Errors reach onAdLoadFail unchanged.
 * loadAdOnceInternal only starts the inner load, canLoadAd always returns true and retryThreshold
 * is fixed at zero.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroNativeAd
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.core.model.DaroViewAd

class DaroNativeAdViewLoader(
    context: Context,
    val adUnit: DaroNativeAdUnit,
    val adBinder: DaroNativeAdBinder,
    sendEventLog: Boolean,
) : DaroAdLoader<DaroNativeAdUnit, DaroViewAd, DaroAdLoadListener<in DaroViewAd>>(context, adUnit, sendEventLog, false) {
    // Loads a native ad and passes it on as a view ad built with the binder.
    private val adLoader: DaroNativeAdLoader = DaroNativeAdLoader(context, adUnit, sendEventLog, adBinder.adChoicePlacement).apply {
        adLoadListener = object : DaroAdLoadListener<DaroNativeAd> {
            override fun onAdLoadSuccess(ad: DaroNativeAd, adInfo: DaroAdInfo) {
                // Each view ad is built inside this callback, using the context and binder
                // captured when the loader was constructed.
                this@DaroNativeAdViewLoader.onAdLoadSuccess(ad.buildViewAdWithBinder(context, adBinder), adInfo)
            }

            override fun onAdLoadFail(err: DaroAdLoadError) {
                this@DaroNativeAdViewLoader.onAdLoadFail(err)
            }
        }
    }

    override val retryThreshold: Int = 0

    override val canLoadAd: Boolean
        get() = true

    override suspend fun loadAdOnceInternal() {
        adLoader.load()
    }
}
