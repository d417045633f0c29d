/*
 * Satisfies both adapter interfaces without acting. Initialization returns NoOpMediationPlugin,
 * every privacy method is empty, and getNetworkExtras returns null.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

internal object LineManager: MediationAdapter, NetworkExtrasProvider {
    override val name: String = "LineManager"

    /**
     * No SDK call and no read of config. It only reports NoOpMediationPlugin.
     */
    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        return NoOpMediationPlugin
    }

    /**
     * GDPR, CCPA and COPPA choices are all dropped for this network.
     */
    override fun grantGdpr(context: Context, consentString: String) {}

    override fun rejectGdpr(context: Context, consentString: String) {}

    override fun grantCCPA(context: Context, consentString: String) {}

    override fun rejectCCPA(context: Context, consentString: String) {}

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
