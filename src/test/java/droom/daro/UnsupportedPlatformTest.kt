/*
 * Checks what happens when the backend names a mediation platform the SDK does not handle. Init
 * leaves MediationInitializer uninitialised. Interstitial loads fail both before init and after
 * it, each time with a different message.
 */
package droom.daro

import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.listener.DaroInterstitialAdLoaderListener
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.loader.DaroInterstitialAdLoader
import droom.daro.mediation.fetch.MediationInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnsupportedPlatformTest {
    @Test
    fun anUnsupportedMediationPlatformLeavesTheSdkUninitialisedAndLoadsFail() {
        val beforeInit = object : LoadListener<DaroInterstitialAd>(), DaroInterstitialAdLoaderListener {}
        DaroInterstitialAdLoader(TestSdk.app, DaroInterstitialAdUnit("example-interstitial", "p")).apply { setListener(beforeInit) }.load()
        // This takes effect only if it is set before TestSdk.server is first read, because the
        // server is built lazily from initData.
        TestSdk.initData = """{"mediationPlatform":"other","adUnits":[{"daroAdUnitId":"example-interstitial","mediationAdUnitId":"x"}]}"""
        // The default readiness check waits for MediationInitializer.isInitialized, which never
        // becomes true here, so start waits only for the first backend request.
        TestSdk.start { TestSdk.server.requests.isNotEmpty() }
        val loaded = object : LoadListener<DaroInterstitialAd>(), DaroInterstitialAdLoaderListener {}
        DaroInterstitialAdLoader(TestSdk.app, DaroInterstitialAdUnit("example-interstitial", "p")).apply { setListener(loaded) }.load()
        TestSdk.idleUntil { loaded.calls.isNotEmpty() }

        assertFalse(MediationInitializer.isInitialized)
        assertEquals(listOf("failed:Initialization failed. Please contact support if this issue persists"), loaded.calls)
        // A load made before init failed at once and did not go on once init ran.
        assertEquals(listOf("failed:Ad load request failed"), beforeInit.calls)
    }
}
