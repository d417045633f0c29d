/*
 * Tests how the SDK passes privacy choices on to each mediated network and to the AdMob request
 * configuration. One test checks that app start fills MediationHolder's resource ids. The other
 * sets application metadata and initializes the Amazon manager. It then walks through GDPR grant
 * and reject, CCPA grant and reject, COPPA and mute, reading each network's own settings after
 * every call.
 */
package droom.daro

import android.preference.PreferenceManager
import com.amazon.device.ads.AdRegistration
import com.applovin.sdk.AppLovinPrivacySettings
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.inmobi.sdk.InMobiSdk
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.moloco.sdk.publisher.privacy.MolocoPrivacy
import com.unity3d.mediation.LevelPlay
import com.vungle.ads.VunglePrivacySettings
import droom.daro.a.Daro
import droom.daro.mediation.holder.MediationHolder
import droom.daro.mediation.network.AmazonManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyTest {
    @Test
    fun appStartWiresTheResourceIds() {
        TestSdk.appStart()

        assertNotNull(MediationHolder.resourceIds)
    }

    @Test
    fun consentAndSettingsReachEveryNetwork() {
        val app = TestSdk.app
        TestSdk.setMetaData()
        // Robolectric's package manager is edited so AmazonManager finds an APS app id in the
        // metadata when it initializes.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData.putString("APS_APP_ID", "aps-app")
        // runBlocking waits for the suspending initialize to finish before any consent is set.
        runBlocking { AmazonManager.initialize(app, SDKConfig.Builder().build()) }
        Daro.grantGdpr(app, "consent-1")
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).consentStatus)
        assertEquals(true, AppLovinPrivacySettings.userConsent)
        assertEquals("consent-1", InneractiveAdManager.gdprConsentString)
        assertTrue(InMobiSdk.gdprConsent!!.getBoolean(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE))
        assertEquals(true, LevelPlay.consent)
        assertEquals(true, VunglePrivacySettings.gdprStatus)
        assertEquals(1, MBridgeSDKFactory.getMBridgeSDK().consentStatus)
        assertEquals(true, MolocoPrivacy.privacySettings!!.isUserConsent)
        // Granting maps to true or 1 across the networks, with the consent string passed on where
        // a network takes one.
        assertEquals(1, PangleMediationAdapter.gdprConsent)

        Daro.rejectGdpr(app, "consent-2")
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).consentStatus)
        // Rejecting flips the flags to non-personalized and 0, while InMobi still records that
        // GDPR applies.
        assertEquals(0, PangleMediationAdapter.gdprConsent)
        assertEquals(1, InMobiSdk.gdprConsent!!.getInt(InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES))

        // The US privacy opt-in leaves the refused GDPR consent as it was.
        Daro.grantCCPA(app, "1YNN")
        assertEquals(AdRegistration.ConsentStatus.EXPLICIT_NO, AdRegistration.consentStatus)
        // The US privacy string is also stored in the default shared preferences under the IAB
        // key.
        assertEquals("1YNN", PreferenceManager.getDefaultSharedPreferences(app).getString("IABUSPrivacy_String", null))
        assertEquals(false, MolocoPrivacy.privacySettings!!.isUserConsent)

        Daro.rejectCCPA(app, "1YYN")
        // Opting out of sale disables personalization on AdMob requests and sets each network's
        // do-not-sell flag; LevelPlay takes it as a string in its metadata.
        assertEquals(RequestConfiguration.PublisherPrivacyPersonalizationState.DISABLED, MobileAds.getRequestConfiguration().publisherPrivacyPersonalizationState)
        assertEquals(true, AppLovinPrivacySettings.doNotSell)
        assertEquals("1YYN", InneractiveAdManager.usPrivacyString)
        assertEquals("true", LevelPlay.metaData["do_not_sell"])
        assertEquals(true, MolocoPrivacy.privacySettings!!.isDoNotSell)
        // The refused GDPR consent still holds after the opt-out.
        assertEquals(false, MolocoPrivacy.privacySettings!!.isUserConsent)

        Daro.grantCOPPA(app)
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE, MobileAds.getRequestConfiguration().tagForChildDirectedTreatment)
        // COPPA marks requests as child-directed and marks Moloco users as age restricted.
        assertEquals(true, MolocoPrivacy.privacySettings!!.isAgeRestrictedUser)

        Daro.setAppMuted(true)
        // The mute setting is passed on to MobileAds.
        assertTrue(MobileAds.isAppMuted)
    }
}
