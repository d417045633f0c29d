package droom.daro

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        Daro.grantGdpr(app, "consent-1")
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).consentStatus)
        assertEquals(true, AppLovinPrivacySettings.userConsent)
        assertEquals("consent-1", InneractiveAdManager.gdprConsentString)
        assertTrue(InMobiSdk.gdprConsent!!.getBoolean(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE))
        assertEquals(true, LevelPlay.consent)
        assertEquals(true, VunglePrivacySettings.gdprStatus)
        assertEquals(1, MBridgeSDKFactory.getMBridgeSDK().consentStatus)
        assertEquals(true, MolocoPrivacy.privacySettings!!.isUserConsent)
        assertEquals(1, PangleMediationAdapter.gdprConsent)

        Daro.rejectGdpr(app, "consent-2")
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).consentStatus)
        assertEquals(0, PangleMediationAdapter.gdprConsent)

        Daro.rejectCCPA(app, "1YYN")
        assertEquals(RequestConfiguration.PublisherPrivacyPersonalizationState.DISABLED, MobileAds.getRequestConfiguration().publisherPrivacyPersonalizationState)
        assertEquals(true, AppLovinPrivacySettings.doNotSell)
        assertEquals("1YYN", InneractiveAdManager.usPrivacyString)
        assertEquals("true", LevelPlay.metaData["do_not_sell"])
        assertEquals(true, MolocoPrivacy.privacySettings!!.isDoNotSell)

        Daro.grantCOPPA(app)
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE, MobileAds.getRequestConfiguration().tagForChildDirectedTreatment)
        assertEquals(true, MolocoPrivacy.privacySettings!!.isAgeRestrictedUser)

        Daro.setAppMuted(true)
        assertTrue(MobileAds.isAppMuted)
    }
}
