/*
 * Starts DaroSdk with an APP_KEY read from the app's manifest meta-data. Every consent callback is
 * empty.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

import droom.daro.SDKConfig
import droom.daro.ad.adapter.DaroSdk

internal object DaroBidManager: MediationAdapter {
    override val name: String = "DaroBidManager"

    /**
     * If the meta-data or the key is missing, orEmpty turns it into "". That value, or a key of
     * only whitespace, fails isBlank, so the method returns FailedResult and DaroSdk.init never
     * runs.
     */
    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        val appKey = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData
            ?.getString("APP_KEY")
            .orEmpty()
        if(appKey.isBlank()) return FailedResult("APP_KEY not configured")
        DaroSdk.init(appKey)
        return NoOpMediationPlugin
    }

    /**
     * All six privacy methods are empty, so consent changes never reach this adapter.
     */
    override fun grantGdpr(context: Context, consentString: String) {}

    override fun rejectGdpr(context: Context, consentString: String) {}

    override fun grantCCPA(context: Context, consentString: String) {}

    override fun rejectCCPA(context: Context, consentString: String) {}

    override fun grantCOPPA(context: Context) {}

    override fun rejectCOPPA(context: Context) {}
}
