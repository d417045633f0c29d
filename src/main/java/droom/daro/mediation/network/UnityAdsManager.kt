/*
 * Registers Unity Ads as a mediation adapter whose methods do no work: initialize returns
 * NoOpMediationPlugin immediately, and none of the GDPR, CCPA or COPPA calls set anything.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import droom.daro.SDKConfig

object UnityAdsManager: MediationAdapter {
    override val name: String = "UnityAdsManager"

    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        return NoOpMediationPlugin
    }

    override fun grantGdpr(context: Context, consentString: String) {
    }

    override fun rejectGdpr(context: Context, consentString: String) {
    }

    override fun grantCCPA(context: Context, consentString: String) {
    }

    override fun rejectCCPA(context: Context, consentString: String) {
    }

    override fun grantCOPPA(context: Context) {
    }

    override fun rejectCOPPA(context: Context) {
    }
}
