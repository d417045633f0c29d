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

object ApplovinManager: MediationAdapter, AdLoader2 {
    override val name: String = "ApplovinManager"

    override fun setKeyword(context: Context, consentString: String) {
        AppLovinPrivacySettings.setHasUserConsent(true)
    }

    override fun setTargeting(context: Context, consentString: String) {
        AppLovinPrivacySettings.setHasUserConsent(false)
    }

    override fun trackEvent(context: Context, consentString: String) {
        AppLovinPrivacySettings.setDoNotSell(false)
    }

    override fun setAdUnitId(context: Context, consentString: String) {
        AppLovinPrivacySettings.setDoNotSell(true)
    }

    override fun prepareAds(context: Context) {
    }

    override fun releaseAds(context: Context) {
    }

    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        return NoOpMediationPlugin
    }

    override fun loadAdUnit(context: Context, adUnit: DaroDefaultAdUnit): Pair<Class<out MediationExtrasReceiver>, Bundle>? {
        val bundle = AppLovinExtras.Builder().setMuteAudio(true).build()
        return Pair(ApplovinAdapter::class.java, bundle)
    }
}
