/*
 * Loads native ads through the mediation adapter. It yields no single loader when the unit key is
 * unknown to MediationInitializer. Otherwise it passes the context, unit and ad choice placement
 * (bottom right by default) to the adapter.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroNativeAd
import droom.daro.core.model.DaroNativeAdChoicePlacement
import droom.daro.mediation.fetch.MediationInitializer
import droom.daro.mediation.init.SdkInitializer
import droom.daro.mediation.loader.SingleLoader

class DaroNativeAdLoader(
    context: Context,
    adUnit: DaroNativeAdUnit,
    sendEventLog: Boolean,
    private val adChoicePlacement: DaroNativeAdChoicePlacement = DaroNativeAdChoicePlacement.BOTTOM_RIGHT,
) : DaroDefaultAdLoader<DaroNativeAdUnit, DaroNativeAd, DaroAdLoadListener<in DaroNativeAd>>(context, adUnit, sendEventLog) {
    override val retryThreshold = 10

    override fun buildInternalSingleLoader(context: Context, adUnit: DaroNativeAdUnit): SingleLoader? =
        if (MediationInitializer.getAdUnit(adUnit.key) == null) {
            null
        } else {
            try {
                // Any exception while getting the adapter or building the loader yields null
                // instead of propagating.
                SdkInitializer.getAdapter().buildInternalNativeSingleLoader(context, adUnit, adChoicePlacement)
            } catch (ignore: Exception) {
                null
            }
        }

}
