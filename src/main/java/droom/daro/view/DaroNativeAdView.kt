/*
 * Adapts the generic ad view to native units, which need a binder before they can be shown. The
 * binder set through setAdBinder is checked in validateBeforeLoad and passed to the native view
 * loader. It is used again to render a preloaded native ad into a view ad. Pending preloads sit in
 * a shared list and match on key and placement only.
 */
package droom.daro.view

import android.annotation.SuppressLint
import android.content.Context
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroNativeAd
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.core.model.DaroViewAd
import droom.daro.loader.DaroAdLoader
import droom.daro.loader.DaroNativeAdViewLoader
import droom.daro.mediation.adunit.SimpleAdLoadError

@SuppressLint("ViewConstructor")
class DaroNativeAdView(context: Context, adUnit: DaroNativeAdUnit) : DaroAdView<DaroNativeAdUnit, DaroNativeAd>(context, adUnit) {

    /**
     * Stays null until setAdBinder is called. If it is still null, buildAdLoader and toDaroViewAd
     * throw IllegalStateException.
     */
    private var adBinder: DaroNativeAdBinder? = null

    fun setAdBinder(adBinder: DaroNativeAdBinder?) {
        this.adBinder = adBinder
    }

    /**
     * Reports a missing binder as a load error instead of throwing. A null result lets the load go
     * ahead.
     */
    override fun validateBeforeLoad(): DaroAdLoadError? {
        return if (adBinder == null) {
            SimpleAdLoadError("setAdBinder() must be called before loadAd().")
        } else {
            null
        }
    }

    override fun buildAdLoader(context: Context, adUnit: DaroNativeAdUnit): DaroAdLoader<DaroNativeAdUnit, DaroViewAd, DaroAdLoadListener<in DaroViewAd>> {
        return DaroNativeAdViewLoader(context, adUnit, checkNotNull(adBinder) { "setAdBinder() must be called before loadAd()." }, true)
    }

    // Takes the first preloader matching key and placement out of the pending list.
    override fun getPreloaderIfExist(adUnit: DaroNativeAdUnit): DaroViewAdPreLoader<*, DaroNativeAd>? {
        return preLoaders.find {
            it.adUnit.key == adUnit.key &&
                    it.adUnit.placement == adUnit.placement
        }?.also {
            preLoaders.remove(it)
        }
    }

    /**
     * A preload yields a raw native ad, so it is rendered here with this view's context and
     * whatever binder is set at conversion time.
     */
    override fun DaroNativeAd.toDaroViewAd(): DaroViewAd {
        return checkNotNull(adBinder) { "setAdBinder() must be called before loadAd()." }.let {
            buildViewAdWithBinder(this@DaroNativeAdView.context, it)
        }
    }

    companion object {
        /**
         * Unlike banners, matching ignores size, so any pending preload with the same key and
         * placement fits.
         */
        private val preLoaders = mutableListOf<DaroNativeViewAdPreLoader>()

        fun requestPreload(context: Context, adUnit: DaroNativeAdUnit) {
            preLoaders.add(DaroNativeViewAdPreLoader(context, adUnit))
        }
    }
}
