/*
 * Builds the per-network extras attached to an ad request. applyNetworkExtras first adds an AdMob
 * bundle with npa set to "1" when the stored consent status is NON_PERSONALIZED. It then asks each
 * provider in the list for its own class-and-bundle pair and adds every non-null one to the same
 * builder, which it returns.
 */
package droom.daro.mediation.network

import android.content.Context
import android.os.Bundle
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AbstractAdRequestBuilder
import droom.daro.core.adunit.DaroDefaultAdUnit

object AdRequestExtras {
    /**
     * Ten providers, queried in this order; a provider that returns null for a unit adds nothing.
     */
    private val adapters: List<NetworkExtrasProvider> = listOf(
        AmazonManager,
        ApplovinManager,
        PangleManager,
        InmobiManager,
        DTExchangeManager,
        LiftOffManager,
        LineManager,
        IronSourceManager,
        MintegralManager,
        MolocoManager
    )

    fun <T : AbstractAdRequestBuilder<*>> applyNetworkExtras(builder: T, context: Context, adUnit: DaroDefaultAdUnit): T {
        if (ConsentInformation.getInstance(context).consentStatus == ConsentStatus.NON_PERSONALIZED) {
            val extras = Bundle().apply {
                putString("npa", "1")
            }
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }

        adapters.map { it.getNetworkExtras(context, adUnit) }
            .filterNotNull()
            .forEach {
                builder.addNetworkExtrasBundle(
                    it.first,
                    it.second
                )
            }

        return builder
    }
}
