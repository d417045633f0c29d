/*
 * Adapts AppLovin to mediation: consent calls set its global privacy flags, and every ad request
 * gets extras that mute audio. initialize does no work and returns NoOpMediationPlugin at once,
 * and COPPA calls do nothing.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.applovin.mediation.AppLovinExtras
import com.applovin.mediation.ApplovinAdapter
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

object ApplovinManager: MediationAdapter, NetworkExtrasProvider {
    override val name: String = "ApplovinManager"

    override fun grantGdpr(context: Context, consentString: String) {
        AppLovinPrivacySettings.setHasUserConsent(true)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        AppLovinPrivacySettings.setHasUserConsent(false)
    }

    override fun grantCCPA(context: Context, consentString: String) {
        // CCPA is inverted into the do-not-sell flag: granting sets false, rejecting sets true.
        AppLovinPrivacySettings.setDoNotSell(false)
    }

    override fun rejectCCPA(context: Context, consentString: String) {
        AppLovinPrivacySettings.setDoNotSell(true)
    }

    override fun grantCOPPA(context: Context) {
    }

    override fun rejectCOPPA(context: Context) {
    }

    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        return NoOpMediationPlugin
    }

    override fun getNetworkExtras(context: Context, adUnit: DaroDefaultAdUnit): Pair<Class<out MediationExtrasReceiver>, Bundle>? {
        // Ignores the ad unit and never returns null, so every request built by AdRequestExtras
        // carries this muted-audio bundle.
        val bundle = AppLovinExtras.Builder().setMuteAudio(true).build()
        return Pair(ApplovinAdapter::class.java, bundle)
    }
}
