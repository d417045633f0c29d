package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import com.moloco.sdk.publisher.privacy.MolocoPrivacy

import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

internal object MolocoManager : MediationAdapter, AdLoader2 {
    override val name: String = "MolocoManager"

    override fun setKeyword(context: Context, consentString: String) {
        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                true,
                false,
                false
            )
        )
    }

    override fun setTargeting(context: Context, consentString: String) {
        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                false,
                false,
                false
            )
        )
    }

    override fun trackEvent(context: Context, consentString: String) {
        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                true,
                false,
                false
            )
        )
    }

    override fun setAdUnitId(context: Context, consentString: String) {
        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                true,
                false,
                true
            )
        )
    }

    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        return NoOpMediationPlugin
    }

    override fun prepareAds(context: Context) {
        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                true,
                true,
                false
            )
        )
    }

    override fun releaseAds(context: Context) {
        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                true,
                false,
                false
            )
        )
    }

    override fun loadAdUnit(
        context: Context,
        adUnit: DaroDefaultAdUnit
    ): Pair<Class<out MediationExtrasReceiver>, Bundle>? {
        return null
    }
}
