/*
 * Ties banner ad units to DaroViewAd results for a listener of DaroViewAd or any supertype;
 * loading is inherited from DaroDefaultAdLoader, and only retryThreshold is set, to 10.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroViewAd

class DaroBannerAdLoader(
    context: Context,
    adUnit: DaroBannerAdUnit,
    sendEventLog: Boolean = true,
) : DaroDefaultAdLoader<DaroBannerAdUnit, DaroViewAd, DaroAdLoadListener<in DaroViewAd>>(context, adUnit, sendEventLog) {
    override val retryThreshold = 10
}
