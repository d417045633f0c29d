/*
 * Maps GDPR choices to LevelPlay.setConsent and CCPA choices to the "do_not_sell" metadata key.
 * Initialization, COPPA and extras do nothing.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import com.unity3d.mediation.LevelPlay

import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

internal object IronSourceManager : MediationAdapter, NetworkExtrasProvider {
    override val name: String = "IronSourceManager"

    /**
     * Only the boolean reaches LevelPlay. The consent string is dropped.
     */
    override fun grantGdpr(context: Context, consentString: String) {
        LevelPlay.setConsent(true)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        LevelPlay.setConsent(false)
    }

    /**
     * The values are the strings "false" and "true", not booleans. A grant writes do_not_sell
     * "false" and a reject writes "true", so the value is the opposite of the method name.
     */
    override fun grantCCPA(context: Context, consentString: String) {
        LevelPlay.setMetaData("do_not_sell", "false")
    }

    override fun rejectCCPA(context: Context, consentString: String) {
        LevelPlay.setMetaData("do_not_sell", "true")
    }

    /**
     * The Application parameter is named context here. Nothing is done with it or with config.
     */
    override suspend fun initialize(context: Application, config: SDKConfig): MediationMarker {
        return NoOpMediationPlugin
    }

    override fun grantCOPPA(context: Context) {}

    override fun rejectCOPPA(context: Context) {}

    /**
     * Always returns null, so no extras are supplied.
     */
    override fun getNetworkExtras(
        context: Context,
        adUnit: DaroDefaultAdUnit
    ): Pair<Class<out MediationExtrasReceiver>, Bundle>? {
        return null
    }
}
