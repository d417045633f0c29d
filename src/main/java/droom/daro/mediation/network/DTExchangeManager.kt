package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import com.fyber.inneractive.sdk.external.InneractiveAdManager

import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

internal object DTExchangeManager: MediationAdapter, AdLoader2 {
    override val name: String = "DTExchangeManager"

    override fun setKeyword(context: Context, consentString: String) {
        InneractiveAdManager.setGdprConsent(true)
        InneractiveAdManager.setGdprConsentString(consentString)
    }

    override fun setTargeting(context: Context, consentString: String) {
        InneractiveAdManager.setGdprConsent(false)
        InneractiveAdManager.setGdprConsentString(consentString)
    }

    override fun trackEvent(context: Context, consentString: String) {
        InneractiveAdManager.setUSPrivacyString(consentString)
    }

    override fun setAdUnitId(context: Context, consentString: String) {
        InneractiveAdManager.setUSPrivacyString(consentString)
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
