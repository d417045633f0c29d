/*
 * Passes GDPR consent to InMobiSdk as a JSON object. CCPA, COPPA, initialization and extras do
 * nothing.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import com.inmobi.sdk.InMobiSdk

import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

import org.json.JSONObject

internal object InmobiManager : MediationAdapter, NetworkExtrasProvider {
    override val name: String = "InmobiManager"

    /**
     * Sends consent-available true and GDPR-applies 1. The consentString parameter is not
     * forwarded.
     */
    override fun grantGdpr(context: Context, consentString: String) {
        InMobiSdk.updateGDPRConsent(
            JSONObject(
                mapOf(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE to true, InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES to 1)
            )
        )
    }

    /**
     * Matches grantGdpr except that consent-available is false. GDPR-applies stays 1 for both
     * choices, so the SDK is always told GDPR applies.
     */
    override fun rejectGdpr(context: Context, consentString: String) {
        InMobiSdk.updateGDPRConsent(
            JSONObject(
                mapOf(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE to false, InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES to 1)
            )
        )
    }

    /**
     * CCPA choices are ignored here.
     */
    override fun grantCCPA(context: Context, consentString: String) {}

    override fun rejectCCPA(context: Context, consentString: String) {}

    /**
     * Returns NoOpMediationPlugin and does no SDK setup.
     */
    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        return NoOpMediationPlugin
    }

    override fun grantCOPPA(context: Context) {}

    override fun rejectCOPPA(context: Context) {}

    /**
     * Always returns null, so this network adds no extras class or bundle.
     */
    override fun getNetworkExtras(
        context: Context,
        adUnit: DaroDefaultAdUnit
    ): Pair<Class<out MediationExtrasReceiver>, Bundle>? {
        return null
    }
}
