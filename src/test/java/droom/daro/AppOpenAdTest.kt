/*
 * Exercises the app-open manager end to end under Robolectric: building it from an ad unit and
 * listeners, loading and caching an ad, showing it, and preloading a fresh one after it is
 * dismissed. The test fires network-side events itself by calling the full-screen callback
 * installed on the wrapped network ad. It then compares the recorded listener calls as ordered
 * lists. A separate test checks that the builder requires an ad unit, what is reported when
 * showing after destroy, and the age cutoff for a cached ad.
 */
package droom.daro

import droom.daro.a.appopen.DaroAppOpenAdManager
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.listener.DaroAppOpenAdLoaderListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.mediation.appopen.CachedAppOpenAd
import droom.daro.mediation.appopen.DaroAAppOpenAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    private val unit = DaroAppOpenAdUnit("example-app-open", "launch")

    /**
     * Records each callback as a short string so a test can assert the exact order of events, with
     * the display error's message embedded.
     */
    private class Events : Recorder(), DaroAppOpenAdListener {
        override fun onShown(adInfo: DaroAdInfo) { calls += "shown" }
        override fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError) { calls += "failedToShow:${error.message}" }
        override fun onDismiss(adInfo: DaroAdInfo) { calls += "dismiss" }
        override fun onAdImpression(adInfo: DaroAdInfo) { calls += "impression" }
        override fun onAdClicked(adInfo: DaroAdInfo) { calls += "clicked" }
    }

    @Test
    fun managerLoadsCachesShowsAndPreloadsTheNext() {
        val activity = TestSdk.start()
        val loaded = object : LoadListener<DaroAppOpenAd>(), DaroAppOpenAdLoaderListener {}
        val events = Events()
        val manager = DaroAppOpenAdManager.Builder(TestSdk.app).setAdUnit(unit)
            .setAppOpenAdLoaderListener(loaded).setAppOpenAdListener(events).build()

        manager.loadAd()
        // Both conditions must hold: the loader listener has heard back, and the manager reports a
        // usable cached ad.
        TestSdk.idleUntil { loaded.calls.isNotEmpty() && manager.isAdAvailable }
        // Kept so the test can later tell the preloaded replacement apart from the ad that was
        // shown.
        val shownAd = manager.currentAd!!.ad as DaroAAppOpenAd
        assertTrue(manager.showIfAvailable(activity))
        // Two entries means shown and impression have arrived; click and dismiss only come when
        // the test fires them below.
        TestSdk.idleUntil { events.calls.size == 2 }
        assertTrue(manager.isShowingAd)
        // The network ad is held in a private field named ad, read by reflection so its callback
        // can be driven directly.
        val network = shownAd.javaClass.getDeclaredField("ad").apply { isAccessible = true }
            .get(shownAd) as com.google.android.gms.ads.appopen.AppOpenAd
        network.fullScreenContentCallback!!.onAdClicked()
        network.fullScreenContentCallback!!.onAdDismissedFullScreenContent()

        assertEquals(listOf("shown", "impression", "clicked", "dismiss"), events.calls)
        assertFalse(manager.isShowingAd)
        // Dismissal starts a preload, so waiting for a different ad object proves the next one was
        // fetched.
        TestSdk.idleUntil { manager.currentAd != null && manager.currentAd!!.ad !== shownAd }
        manager.destroy()
        assertNull(manager.currentAd)
        assertFalse(manager.isAdAvailable)
    }

    @Test
    fun comingToTheForegroundWithoutAnAdPreloadsOne() {
        TestSdk.start()
        val manager = DaroAppOpenAdManager.Builder(TestSdk.app).setAdUnit(unit).build()
        TestSdk.idleUntil { manager.isAdAvailable }
    }

    @Test
    fun mistakesAndExpiry() {
        val activity = TestSdk.start()
        // Building without setAdUnit is rejected when build() is called, not later at load time.
        assertThrows(IllegalArgumentException::class.java) { DaroAppOpenAdManager.Builder(TestSdk.app).build() }

        val events = Events()
        val manager = DaroAppOpenAdManager.Builder(TestSdk.app).setAdUnit(unit).setAppOpenAdListener(events).build()
        manager.destroy()
        assertFalse(manager.showIfAvailable(activity))
        // After destroy there is no cached ad, so showing returns false and reports this message
        // instead of throwing.
        assertEquals(listOf("failedToShow:No ad is loaded, or the loaded ad has expired"), events.calls)

        val ad = object : DaroAppOpenAd() {
            override val adInfo: DaroAdInfo get() = DaroAdInfo.EMPTY
            override fun show(activity: android.app.Activity) {}
            override fun destroy() {}
            override fun setListener(listener: DaroAppOpenAdListener) {}
            override fun setPaidEventListenerInternal(listener: (Int, String, Int) -> Unit) {}
        }
        // 4 × 60 × 60 × 1000 = 14,400,000 ms. An ad cached exactly that long ago counts as
        // expired, while one cached a minute later does not, so the cutoff lies within the last
        // minute up to four hours.
        val fourHours = 4 * 60 * 60 * 1000L
        assertTrue(CachedAppOpenAd.isExpired(CachedAppOpenAd(ad, System.currentTimeMillis() - fourHours)))
        assertFalse(CachedAppOpenAd.isExpired(CachedAppOpenAd(ad, System.currentTimeMillis() - fourHours + 60_000)))
    }
}
