/*
 * Checks the banner view inside a Robolectric activity whose view tree carries a lifecycle.
 * Loading places a network AdView as the view's first child. An impression triggers a refresh that
 * swaps in a new AdView and destroys the old one. Activity pause and destroy reach the current
 * AdView, and paid events reach the app with an adjusted value.
 */
package droom.daro

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.model.DaroBannerSize
import droom.daro.view.DaroBannerAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerAdViewTest {
    /**
     * Lazy, so loadedBanner and the lifecycle steps in the same test drive one activity.
     */
    private val controller by lazy { Robolectric.buildActivity(LifecycleActivity::class.java) }

    /**
     * Loads a banner and returns the view, its recorded events and the network AdView placed as
     * its first child.
     */
    private fun loadedBanner(key: String = "example-banner"): Triple<DaroBannerAdView, ViewListener, AdView> {
        TestSdk.start()
        val activity = controller.setup().get()
        val view = DaroBannerAdView(activity, DaroBannerAdUnit(key, "home", DaroBannerSize.Banner))
        val listener = ViewListener()
        view.setListener(listener)
        activity.setContentView(view)
        view.loadAd()
        TestSdk.idleUntil { listener.calls.isNotEmpty() }
        return Triple(view, listener, view.getChildAt(0) as AdView)
    }

    @Test
    fun loadShowsTheBannerRefreshesAfterImpressionAndFollowsTheLifecycle() {
        val (view, listener, adView) = loadedBanner()
        assertEquals(listOf("loaded"), listener.calls)
        assertEquals("ca-app-pub-example/banner", adView.adUnitId)

        // One second keeps the refresh that follows the impression within the idle wait.
        view.refreshSeconds = 1
        adView.adListener!!.onAdImpression()
        assertEquals("impression", listener.calls.last())
        // A second loaded entry shows the refresh ran after the impression.
        TestSdk.idleUntil { listener.calls.count { it == "loaded" } == 2 }
        assertTrue((view.getChildAt(0) as AdView) !== adView)
        assertTrue(adView.isDestroyed)

        val current = view.getChildAt(0) as AdView
        controller.pause()
        assertTrue(current.isPaused)
        controller.resume()
        controller.destroy()
        assertTrue(current.isDestroyed)
    }

    @Test
    fun paidEventReachesTheAppWithTheFeeTakenOff() {
        val (view, _, adView) = loadedBanner()
        val paid = mutableListOf<Triple<Int, String, Int>>()
        view.paidEventListener = { price, currency, precision -> paid += Triple(price, currency, precision) }

        // AdValue takes precision type 1 and 2,000,000 micros; the app receives 1,800,000, a tenth
        // less, with the precision passed through unchanged.
        adView.onPaidEventListener!!.onPaidEvent(AdValue(1, "USD", 2_000_000))

        assertEquals(listOf(Triple(1_800_000, "USD", 1)), paid)
    }
}
