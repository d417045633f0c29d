/*
 * Adapts the generic ad view to banner units by supplying a banner loader. A shared list of
 * preloaders is filled by requestPreload and drained by getPreloaderIfExist, so one view can claim
 * a preload started earlier for a matching unit. Banner ads already are view ads, so the
 * conversion returns the same object.
 */
package droom.daro.view

import android.annotation.SuppressLint
import android.content.Context
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroViewAd
import droom.daro.loader.DaroAdLoader
import droom.daro.loader.DaroBannerAdLoader

@SuppressLint("ViewConstructor")
class DaroBannerAdView(context: Context, adUnit: DaroBannerAdUnit) : DaroAdView<DaroBannerAdUnit, DaroViewAd>(context, adUnit) {

    override fun buildAdLoader(context: Context, adUnit: DaroBannerAdUnit): DaroAdLoader<DaroBannerAdUnit, DaroViewAd, DaroAdLoadListener<in DaroViewAd>> {
        return DaroBannerAdLoader(context, adUnit)
    }

    // Takes the first preloader matching key, banner size and placement out of the pending list.
    override fun getPreloaderIfExist(adUnit: DaroBannerAdUnit): DaroViewAdPreLoader<*, DaroViewAd>? {
        return preLoaders.find {
            it.adUnit.key == adUnit.key &&
                    it.adUnit.bannerSize == adUnit.bannerSize &&
                    it.adUnit.placement == adUnit.placement
        }?.also {
            preLoaders.remove(it)
        }
    }

    override fun DaroViewAd.toDaroViewAd(): DaroViewAd {
        return this
    }

    companion object {
        /**
         * One list serves every banner view in the process. A claimed entry is removed, so one
         * preload serves at most one view, and entries that never match stay in the list.
         */
        private val preLoaders = mutableListOf<DaroBannerViewAdPreLoader>()

        fun requestPreload(context: Context, adUnit: DaroBannerAdUnit) {
            // Building the preloader starts its load at once. Duplicate requests add separate
            // entries, and each one can be claimed on its own.
            preLoaders.add(DaroBannerViewAdPreLoader(context, adUnit))
        }
    }
}
