/*
 * Contract for each ad network integration: a suspending start that reports its outcome as a
 * MediationMarker, and grant and reject hooks for GDPR and CCPA, which take a consent string, and
 * for COPPA, which takes none.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import droom.daro.SDKConfig

/**
 * One ad network the SDK starts and forwards privacy choices to.
 */
interface MediationAdapter {
    val name: String

    suspend fun initialize(application: Application, config: SDKConfig): MediationMarker

    fun rejectGdpr(context: Context, consentString: String)

    fun grantGdpr(context: Context, consentString: String)

    fun grantCCPA(context: Context, consentString: String)

    fun rejectCCPA(context: Context, consentString: String)

    fun grantCOPPA(context: Context)

    fun rejectCOPPA(context: Context)
}
