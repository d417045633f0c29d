/*
 * Forwards GDPR and CCPA choices to VunglePrivacySettings. Initialization, COPPA and network
 * extras do nothing.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import com.vungle.ads.VunglePrivacySettings

import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

internal object LiftOffManager : MediationAdapter, NetworkExtrasProvider {
    override val name: String = "LiftOffManager"

    /**
     * Passes the GDPR boolean together with the caller's consent string. Reject sends the same
     * string with false.
     */
    override fun grantGdpr(context: Context, consentString: String) {
        VunglePrivacySettings.setGDPRStatus(true, consentString)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        VunglePrivacySettings.setGDPRStatus(false, consentString)
    }

    /**
     * The CCPA setter takes only a boolean: true on grant and false on reject. The consentString
     * parameter is unused for CCPA.
     */
    override fun grantCCPA(context: Context, consentString: String) {
        VunglePrivacySettings.setCCPAStatus(true)
    }

    override fun rejectCCPA(context: Context, consentString: String) {
        VunglePrivacySettings.setCCPAStatus(false)
    }

    /**
     * Returns NoOpMediationPlugin with no SDK setup.
     */
    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        return NoOpMediationPlugin
    }

    override fun grantCOPPA(context: Context) {}

    override fun rejectCOPPA(context: Context) {}

    /**
     * Always returns null, so this network contributes no extras class or bundle.
     */
    override fun getNetworkExtras(
        context: Context,
        adUnit: DaroDefaultAdUnit
    ): Pair<Class<out MediationExtrasReceiver>, Bundle>? {
        return null
    }
}
