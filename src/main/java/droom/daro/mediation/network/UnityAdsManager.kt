package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import droom.daro.SDKConfig

object UnityAdsManager: MediationAdapter {
    override val name: String = "UnityAdsManager"

    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        return NoOpMediationPlugin
    }

    override fun setKeyword(context: Context, consentString: String) {
    }

    override fun setTargeting(context: Context, consentString: String) {
    }

    override fun trackEvent(context: Context, consentString: String) {
    }

    override fun setAdUnitId(context: Context, consentString: String) {
    }

    override fun prepareAds(context: Context) {
    }

    override fun releaseAds(context: Context) {
    }
}
