/*
 * Wires the Amazon APS SDK into mediation and supplies its per-ad-unit extras. initialize reads
 * the app ID from manifest metadata and registers only when the ID is present. It also sets the
 * flag that every GDPR and CCPA method checks first, so consent calls made before then are
 * dropped. COPPA calls do nothing. getNetworkExtras pairs an APS bundle with the APS custom event
 * class for AdRequestExtras.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceManager
import com.amazon.admob_adapter.APSAdMobCustomEvent
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdUtil
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit

object AmazonManager: MediationAdapter, NetworkExtrasProvider {
    override val name: String = "AmazonManager"

    private const val APS_APP_ID: String = "APS_APP_ID"

    // The US privacy (CCPA) string, where APS reads it; the GDPR consent status stays as it was set.
    private const val IAB_US_PRIVACY: String = "IABUSPrivacy_String"

    /**
     * Set to true only in initialize after registration; nothing here sets it back to false.
     */
    private var initialized = false

    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        val packageManager = application.packageManager
        val apsAppId = packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData?.getString(APS_APP_ID)
        // A missing metaData bundle, a missing key and an empty value all end in SkippedResult,
        // leaving the flag false.
        if (apsAppId.isNullOrEmpty()) {
            return SkippedResult("APS_APP_ID not configured")
        } else {
            AdRegistration.getInstance(apsAppId, application)
            AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
            AdRegistration.setMRAIDPolicy(com.amazon.device.ads.MRAIDPolicy.CUSTOM)
            AdRegistration.enableTesting(config.isDebugMode)
            // Set before the isInitialized check, so consent calls are applied even when the
            // result is FailedResult.
            initialized = true
            return if (AdRegistration.isInitialized()) {
                NoOpMediationPlugin
            } else {
                FailedResult("AdRegistration not initialized")
            }
        }
    }

    /**
     * Maps the GDPR choice to an explicit APS consent status; consentString is not read.
     */
    override fun grantGdpr(context: Context, consentString: String) {
        if (!initialized) {
            return
        }
        AdRegistration.setConsentStatus(AdRegistration.ConsentStatus.EXPLICIT_YES)
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        if (!initialized) {
            return
        }
        AdRegistration.setConsentStatus(AdRegistration.ConsentStatus.EXPLICIT_NO)
    }

    override fun grantCCPA(context: Context, consentString: String) {
        if (!initialized) {
            return
        }
        // Grant and reject store the same given string, so the choice recorded depends on its
        // contents, not on which method was called.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(IAB_US_PRIVACY, consentString).apply()
    }

    override fun rejectCCPA(context: Context, consentString: String) {
        if (!initialized) {
            return
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(IAB_US_PRIVACY, consentString).apply()
    }

    override fun grantCOPPA(context: Context) {
    }

    override fun rejectCOPPA(context: Context) {
    }

    override fun getNetworkExtras(context: Context, adUnit: DaroDefaultAdUnit): Pair<Class<out MediationExtrasReceiver>, Bundle>? {
        // Banner units get a banner bundle sized from bannerSize, and rewarded and interstitial
        // units share the interstitial bundle; any other unit type, or an empty slot UUID, gives
        // null.
        val bundle = when (adUnit) {
            is DaroBannerAdUnit -> {
                val slotUuid = adUnit.getApsSlotUUID(context)
                if (slotUuid.isNotEmpty()) {
                    DTBAdUtil.createAdMobBannerRequestBundle(slotUuid, adUnit.bannerSize.width, adUnit.bannerSize.height)
                } else {
                    null
                }
            }
            is DaroRewardedAdUnit -> {
                val slotUuid = adUnit.getApsSlotUUID(context)
                if (slotUuid.isNotEmpty()) {
                    DTBAdUtil.createAdMobInterstitialRequestBundle(slotUuid)
                } else {
                    null
                }
            }
            is DaroInterstitialAdUnit -> {
                val slotUuid = adUnit.getApsSlotUUID(context)
                if (slotUuid.isNotEmpty()) {
                    DTBAdUtil.createAdMobInterstitialRequestBundle(slotUuid)
                } else {
                    null
                }
            }
            else -> null
        }

        // Null makes AdRequestExtras add no APS bundle for this request.
        return if (bundle == null) {
            null
        } else {
            Pair(
                APSAdMobCustomEvent::class.java,
                bundle
            )
        }
    }
}
