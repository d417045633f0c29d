/*
 * Ties app open ad units to DaroAppOpenAd results and a DaroAppOpenAdLoaderListener; loading is
 * inherited from DaroDefaultAdLoader, and this class only sets retryThreshold to 10.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.listener.DaroAppOpenAdLoaderListener
import droom.daro.core.model.DaroAppOpenAd

class DaroAppOpenAdLoader(
    context: Context,
    adUnit: DaroAppOpenAdUnit,
    sendEventLog: Boolean = true,
) : DaroDefaultAdLoader<DaroAppOpenAdUnit, DaroAppOpenAd, DaroAppOpenAdLoaderListener>(context, adUnit, sendEventLog) {
    override val retryThreshold = 10
}
