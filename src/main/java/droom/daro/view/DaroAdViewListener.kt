package droom.daro.view

import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroViewAd

/**
 * Listener for ad view events: load results, impressions and clicks.
 * Every callback does nothing unless overridden.
 */
interface DaroAdViewListener : DaroAdLoadListener<DaroViewAd>, DaroAdListener {
    override fun onAdLoadSuccess(ad: DaroViewAd, adInfo: DaroAdInfo) {
    }

    override fun onAdLoadFail(err: DaroAdLoadError) {
    }

    override fun onAdImpression(adInfo: DaroAdInfo) {
    }

    override fun onAdClicked(adInfo: DaroAdInfo) {
    }
}
