package droom.daro.mediation.network

import android.app.Application
import android.content.Context

import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

internal object LineManager: MediationAdapter, AdLoader2 {
    override val name: String = "LineManager"

    override suspend fun initialize(application: Application, config: SDKConfig): Result<Any> {
        return NoOpMediationPlugin
    }

    override fun setKeyword(context: Context, consentString: String) {}

    override fun setTargeting(context: Context, consentString: String) {}

    override fun trackEvent(context: Context, consentString: String) {}

    override fun setAdUnitId(context: Context, consentString: String) {}

    override fun prepareAds(context: Context) {}

    override fun releaseAds(context: Context) {}

    override fun loadAdUnit(
        context: Context,
        adUnit: DaroDefaultAdUnit
    ): Pair<Result<String>, DaroAdDataMapper>? {
        return null
    }

}
