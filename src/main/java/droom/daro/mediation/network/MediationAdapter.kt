package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import droom.daro.SDKConfig

/**
 * One ad network the SDK starts and forwards privacy choices to. The consent calls map as
 * grantGdpr → setKeyword, rejectGdpr → setTargeting, grantCCPA → trackEvent, rejectCCPA → setAdUnitId,
 * grantCOPPA → prepareAds, rejectCOPPA → releaseAds.
 */
interface MediationAdapter {
    val name: String

    suspend fun initialize(application: Application, config: SDKConfig): MediationMarker

    fun setTargeting(context: Context, consentString: String)

    fun setKeyword(context: Context, consentString: String)

    fun trackEvent(context: Context, consentString: String)

    fun setAdUnitId(context: Context, consentString: String)

    fun prepareAds(context: Context)

    fun releaseAds(context: Context)
}
