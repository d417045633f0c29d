/*
 * Passes GDPR and CCPA choices for this network to InneractiveAdManager. Initialization, COPPA and
 * network extras do nothing. Grant and reject differ only where the SDK takes a boolean, and the
 * caller's consent string is passed on unchanged.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import com.fyber.inneractive.sdk.external.InneractiveAdManager

import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

internal object DTExchangeManager: MediationAdapter, NetworkExtrasProvider {
    override val name: String = "DTExchangeManager"

    /**
     * Sets the consent flag first and then the raw consent string. Reject makes the same two calls
     * with false.
     */
    override fun grantGdpr(context: Context, consentString: String) {
        InneractiveAdManager.setGdprConsent(true)
        InneractiveAdManager.setGdprConsentString(consentString)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        InneractiveAdManager.setGdprConsent(false)
        InneractiveAdManager.setGdprConsentString(consentString)
    }

    /**
     * Grant and reject make the same call. The CCPA choice reaches the SDK only through the string
     * the caller supplies, not through which method runs.
     */
    override fun grantCCPA(context: Context, consentString: String) {
        InneractiveAdManager.setUSPrivacyString(consentString)
    }

    override fun rejectCCPA(context: Context, consentString: String) {
        InneractiveAdManager.setUSPrivacyString(consentString)
    }

    /**
     * Returns NoOpMediationPlugin without touching the SDK or reading config.
     */
    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        return NoOpMediationPlugin
    }

    override fun grantCOPPA(context: Context) {}

    override fun rejectCOPPA(context: Context) {}

    /**
     * Always returns null, so no extras class or bundle is supplied for this network.
     */
    override fun getNetworkExtras(
        context: Context,
        adUnit: DaroDefaultAdUnit
    ): Pair<Class<out MediationExtrasReceiver>, Bundle>? {
        return null
    }

}
