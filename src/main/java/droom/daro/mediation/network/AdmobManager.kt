/*
 * Sets up the AdMob SDK and maps consent calls onto its settings. initialize suspends until
 * AdmobInitCallback resumes it. GDPR choices go to the stored consent status that AdRequestExtras
 * reads when adding the npa extra. CCPA and COPPA choices are written into the global request
 * configuration. The consentString arguments are not read.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import droom.daro.SDKConfig
import kotlinx.coroutines.suspendCancellableCoroutine

object AdmobManager: MediationAdapter {
    override val name: String = "AdmobManager"

    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        // Test device IDs are set before MobileAds.initialize, so they are in the configuration
        // from the start; with an empty list the existing configuration is left untouched.
        if (config.testDeviceAdvertisingIds.isNotEmpty()) {
            val requestConfiguration = RequestConfiguration.Builder()
                .setTestDeviceIds(config.testDeviceAdvertisingIds)
                .build()
            MobileAds.setRequestConfiguration(requestConfiguration)
        }
        // The caller stays suspended until the listener resumes the continuation; cancelling it
        // makes the listener skip its work.
        return suspendCancellableCoroutine {
            MobileAds.initialize(application, AdmobInitCallback(it, config))
        }
    }

    override fun grantGdpr(context: Context, consentString: String) {
        ConsentInformation.getInstance(context).consentStatus = ConsentStatus.PERSONALIZED
    }

    override fun rejectGdpr(context: Context, consentString: String) {
        ConsentInformation.getInstance(context).consentStatus = ConsentStatus.NON_PERSONALIZED
    }

    override fun grantCCPA(context: Context, consentString: String) {
        // Each privacy change starts from the current configuration and changes one field, so test
        // device IDs and other flags set earlier are kept.
        val requestConfiguration = MobileAds.getRequestConfiguration()
            .toBuilder()
            .setPublisherPrivacyPersonalizationState(RequestConfiguration.PublisherPrivacyPersonalizationState.ENABLED)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    override fun rejectCCPA(context: Context, consentString: String) {
        val requestConfiguration = MobileAds.getRequestConfiguration()
            .toBuilder()
            .setPublisherPrivacyPersonalizationState(RequestConfiguration.PublisherPrivacyPersonalizationState.DISABLED)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    override fun grantCOPPA(context: Context) {
        val requestConfiguration = MobileAds.getRequestConfiguration()
            .toBuilder()
            .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    override fun rejectCOPPA(context: Context) {
        val requestConfiguration = MobileAds.getRequestConfiguration()
            .toBuilder()
            .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }
}
