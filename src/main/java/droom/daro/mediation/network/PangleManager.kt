/*
 * Passes consent choices to the Pangle mediation adapter: GDPR grant and reject set its GDPR
 * consent to 1 or 0, and CCPA grant and reject set its PA consent to 1 or 0. Initialization does
 * no work and returns NoOpMediationPlugin, the COPPA calls are empty, and no network extras are
 * supplied.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.ads.mediation.pangle.PangleMediationAdapter
import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

object PangleManager : MediationAdapter, NetworkExtrasProvider {
    override val name: String
        get() = "PangleManager"

    /**
     * The consent string is not forwarded; only the grant or reject choice reaches Pangle.
     */
    override fun grantGdpr(context: Context, consentString: String) {
        PangleMediationAdapter.setGDPRConsent(1)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        PangleMediationAdapter.setGDPRConsent(0)
    }

    override fun grantCCPA(context: Context, consentString: String) {
        PangleMediationAdapter.setPAConsent(1)
    }

    override fun rejectCCPA(context: Context, consentString: String) {
        PangleMediationAdapter.setPAConsent(0)
    }

    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker =
        NoOpMediationPlugin

    override fun grantCOPPA(context: Context) {
    }

    override fun rejectCOPPA(context: Context) {
    }

    override fun getNetworkExtras(
        context: Context,
        adUnit: DaroDefaultAdUnit,
    ): Pair<Class<out MediationExtrasReceiver>, Bundle>? {
        // Null means no extras receiver class or bundle for any ad unit.
        return null
    }
}
