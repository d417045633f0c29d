package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import com.unity3d.mediation.LevelPlay

import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

internal object IronSourceManager : MediationAdapter, AdLoader2 {
    override val name: String = "IronSourceManager"

    override fun setKeyword(context: Context, consentString: String) {
        LevelPlay.setConsent(true)
    }

    override fun setTargeting(context: Context, consentString: String) {
        LevelPlay.setConsent(false)
    }

    override fun trackEvent(context: Context, consentString: String) {
        LevelPlay.setMetaData("do_not_sell", "false")
    }

    override fun setAdUnitId(context: Context, consentString: String) {
        LevelPlay.setMetaData("do_not_sell", "true")
    }

    override suspend fun initialize(context: Application, config: SDKConfig): MediationMarker {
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
