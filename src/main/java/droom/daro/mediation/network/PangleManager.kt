package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.ads.mediation.pangle.PangleMediationAdapter
import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

object PangleManager : MediationAdapter, AdLoader2 {
    override val name: String
        get() = "PangleManager"

    override fun setKeyword(context: Context, consentString: String) {
        PangleMediationAdapter.setGDPRConsent(1)
    }

    override fun setTargeting(context: Context, consentString: String) {
        PangleMediationAdapter.setGDPRConsent(0)
    }

    override fun trackEvent(context: Context, consentString: String) {
        PangleMediationAdapter.setPAConsent(1)
    }

    override fun setAdUnitId(context: Context, consentString: String) {
        PangleMediationAdapter.setPAConsent(0)
    }

    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker =
        NoOpMediationPlugin

    override fun prepareAds(context: Context) {
    }

    override fun releaseAds(context: Context) {
    }

    override fun loadAdUnit(
        context: Context,
        adUnit: DaroDefaultAdUnit,
    ): Pair<Class<out MediationExtrasReceiver>, Bundle>? {
        return null
    }
}
