package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import com.inmobi.sdk.InMobiSdk

import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

import org.json.JSONObject

internal object InmobiManager : MediationAdapter, AdLoader2 {
    override val name: String = "InmobiManager"

    override fun setKeyword(context: Context, consentString: String) {
        InMobiSdk.updateGDPRConsent(
            JSONObject(
                mapOf(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE to true, InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES to 1)
            )
        )
    }

    override fun setTargeting(context: Context, consentString: String) {
        InMobiSdk.updateGDPRConsent(
            JSONObject(
                mapOf(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE to false, InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES to 1)
            )
        )
    }

    override fun trackEvent(context: Context, consentString: String) {}

    override fun setAdUnitId(context: Context, consentString: String) {}

    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        return NoOpMediationPlugin
    }

    override fun prepareAds(context: Context) {}

    override fun releaseAds(context: Context) {}

    override fun loadAdUnit(
        context: Context,
        adUnit: DaroDefaultAdUnit
    ): Pair<Class<out MediationExtrasReceiver>, Bundle>? {
        return null
    }
}
