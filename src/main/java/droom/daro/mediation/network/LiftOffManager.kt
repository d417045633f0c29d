package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import com.vungle.ads.VunglePrivacySettings

import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

internal object LiftOffManager : MediationAdapter, AdLoader2 {
    override val name: String = "LiftOffManager"

    override fun setKeyword(context: Context, consentString: String) {
        VunglePrivacySettings.setGDPRStatus(true, consentString)
    }

    override fun setTargeting(context: Context, consentString: String) {
        VunglePrivacySettings.setGDPRStatus(false, consentString)
    }

    override fun trackEvent(context: Context, consentString: String) {
        VunglePrivacySettings.setCCPAStatus(true)
    }

    override fun setAdUnitId(context: Context, consentString: String) {
        VunglePrivacySettings.setCCPAStatus(false)
    }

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
