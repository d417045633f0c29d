/*
 * Sends GDPR consent and CCPA do-not-track choices to the MBridge SDK instance from
 * MBridgeSDKFactory. Initialization, COPPA and extras do nothing.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import com.mbridge.msdk.out.MBridgeSDKFactory

import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

internal object MintegralManager : MediationAdapter, NetworkExtrasProvider {
    override val name: String = "MintegralManager"

    /**
     * Consent is passed as an int: 1 on grant and 0 on reject, along with the context. The
     * consentString parameter is not used.
     */
    override fun grantGdpr(context: Context, consentString: String) {
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, 1)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, 0)
    }

    /**
     * CCPA maps to do-not-track, so the boolean is inverted. A grant passes false and a reject
     * passes true.
     */
    override fun grantCCPA(context: Context, consentString: String) {
        MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(context, false)
    }

    override fun rejectCCPA(context: Context, consentString: String) {
        MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(context, true)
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
     * Always returns null, so no extras class or bundle is supplied.
     */
    override fun getNetworkExtras(
        context: Context,
        adUnit: DaroDefaultAdUnit
    ): Pair<Class<out MediationExtrasReceiver>, Bundle>? {
        return null
    }
}
