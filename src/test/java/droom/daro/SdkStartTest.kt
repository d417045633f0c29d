/*
 * Robolectric tests of SDK start-up against the local BackendServer. One checks that init fetches
 * the ad unit settings and starts the ad networks. The other checks that a repeated Daro.init
 * sends no second init request.
 */
package droom.daro

import com.google.android.gms.ads.MobileAds
import droom.daro.a.Daro
import droom.daro.ad.adapter.DaroSdk
import droom.daro.backend.BackendServer
import droom.daro.core.model.DaroMediationType
import droom.daro.mediation.fetch.MediationInitializer
import droom.daro.mediation.holder.MediationHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkStartTest {
    @Test
    fun initFetchesAdUnitsAndStartsTheNetworks() {
        TestSdk.start()

        val banner = MediationInitializer.getAdUnit("example-banner")!!
        assertEquals("ca-app-pub-example/banner", banner.mediationAdUnitId)
        assertEquals(30, banner.refreshInterval)
        assertEquals(DaroMediationType.Daro, banner.mediationPlatform)
        assertEquals(0.1f, MediationInitializer.feeRate)
        val init = TestSdk.server.requests.first { it.path == BackendServer.INIT_PATH }
        assertEquals(TestSdk.APP_KEY, init.appKey)
        // DaroSdk gets its key only after init work runs on the looper, so the test pumps the
        // looper until the key appears and then asserts it.
        TestSdk.idleUntil { DaroSdk.appKey != null }
        assertEquals(TestSdk.APP_KEY, DaroSdk.appKey)
        assertNotNull(MobileAds.getInitializationStatus())
        assertNotNull(MediationHolder.resourceIds)
    }

    @Test
    fun aSecondInitIsIgnored() {
        TestSdk.start()
        Daro.init(TestSdk.app, SDKConfig.Builder().build())
        TestSdk.idleUntil { true }
        // The sleep and the second idle give work started by the repeated init time to post and
        // run, so a late duplicate request would still be counted.
        Thread.sleep(200)
        TestSdk.idleUntil { true }

        assertEquals(1, TestSdk.server.requests.count { it.path == BackendServer.INIT_PATH })
    }
}
