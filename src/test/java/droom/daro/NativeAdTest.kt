/*
 * Tests native ads shown through DaroNativeAdView and through the standalone native and
 * native-view loaders, along with the failures they report and banner preloading. A binder decides
 * where the ad's fields go; it is made either from a template or from the app's own layout plus
 * view ids. The tests read the headline back from the bound TextView. A preload requested before
 * the view exists is picked up by the view's load, and the preloader's result stays valid for
 * under an hour.
 */
package droom.daro

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.model.DaroBannerSize
import droom.daro.core.model.DaroNativeAd
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.core.model.DaroViewAd
import droom.daro.core.model.nativetemplate.DaroNativeAdTemplate
import droom.daro.loader.DaroNativeAdLoader
import droom.daro.loader.DaroNativeAdViewLoader
import droom.daro.mediation.resources.ResourceIds
import droom.daro.view.DaroBannerAdView
import droom.daro.view.DaroBannerViewAdPreLoader
import droom.daro.view.DaroNativeAdView
import droom.daro.view.DaroViewAdPreLoaderStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeAdTest {
    private val unit = DaroNativeAdUnit("example-native", "feed")

    @Test
    fun nativeViewShowsTheAdThroughATemplateOrTheAppsOwnLayout() {
        TestSdk.start()
        val activity = Robolectric.buildActivity(LifecycleActivity::class.java).setup().get()
        val view = DaroNativeAdView(activity, unit)
        val listener = ViewListener()
        view.setListener(listener)
        // The binder must be set before loadAd; without it the load fails, as the last test shows.
        view.setAdBinder(DaroNativeAdBinder.fromTemplate(activity, DaroNativeAdTemplate.Banner(Color.WHITE, Color.BLACK, Color.DKGRAY, Color.RED, Color.WHITE, Color.GRAY)))
        activity.setContentView(view)
        view.loadAd()
        TestSdk.idleUntil { listener.calls.isNotEmpty() }

        assertEquals(listOf("loaded"), listener.calls)
        // The bound layout is wrapped in the network's NativeAdView, placed as the view's first
        // child.
        val adView = view.getChildAt(0) as NativeAdView
        assertEquals("Ad for ca-app-pub-example/native", (adView.findViewById<TextView>(ResourceIds.viewTitle)).text)
        // Clicks come from the network ad's listener and are forwarded to the view's listener.
        adView.nativeAd!!.adListener!!.onAdClicked()
        assertEquals("clicked", listener.calls.last())

        // The app's own layout only needs a view whose id matches the one passed to
        // setTitleViewId; 101 is a local id for this test.
        val title = TextView(activity).apply { id = 101 }
        val layout = LinearLayout(activity).apply { addView(title) }
        val ownView = DaroNativeAdView(activity, unit)
        ownView.setListener(listener)
        ownView.setAdBinder(DaroNativeAdBinder.Builder(layout).setTitleViewId(101).build())
        ownView.loadAd()
        // The same listener is reused, so the second load shows up as a second loaded entry.
        TestSdk.idleUntil { listener.calls.count { it == "loaded" } == 2 }
        assertEquals("Ad for ca-app-pub-example/native", title.text)
    }

    @Test
    fun loadersLoadOnTheirOwn() {
        TestSdk.start()
        val loaded = LoadListener<DaroNativeAd>()
        DaroNativeAdLoader(TestSdk.app, unit, true).apply { setListener(loaded) }.load()
        val viewLoaded = LoadListener<DaroViewAd>()
        val binder = DaroNativeAdBinder.fromTemplate(TestSdk.app, DaroNativeAdTemplate.Line(Color.WHITE, Color.BLACK, Color.GRAY, Color.WHITE))!!
        DaroNativeAdViewLoader(TestSdk.app, unit, binder, true).apply { setListener(viewLoaded) }.load()
        TestSdk.idleUntil { loaded.calls.isNotEmpty() && viewLoaded.calls.isNotEmpty() }

        assertEquals(listOf("loaded"), loaded.calls)
        // The binder's own view becomes the first child of the NativeAdView that the view loader
        // returns.
        assertSame(binder.view, (viewLoaded.ad!!.view as NativeAdView).getChildAt(0))
        // A loaded native ad can also be turned into a view ad later, using a binder.
        assertTrue(loaded.ad!!.buildViewAdWithBinder(TestSdk.app, binder).view is NativeAdView)
    }

    @Test
    fun mistakesAreReportedAsLoadFailures() {
        TestSdk.start()
        val activity = Robolectric.buildActivity(LifecycleActivity::class.java).setup().get()
        val noBinder = ViewListener()
        DaroNativeAdView(activity, unit).apply { setListener(noBinder) }.loadAd()
        // Checked straight after loadAd, with no idling.
        assertEquals(listOf("failed:setAdBinder() must be called before loadAd()."), noBinder.calls)

        val unknown = LoadListener<DaroNativeAd>()
        DaroNativeAdLoader(TestSdk.app, DaroNativeAdUnit("no-such-unit", "feed"), true).apply { setListener(unknown) }.load()
        TestSdk.idleUntil { unknown.calls.isNotEmpty() }
        // A key that does not match a configured ad unit fails through the listener rather than by
        // throwing.
        assertEquals(listOf("failed:AdUnit is not valid"), unknown.calls)
    }

    @Test
    fun aPreloadIsUsedWhileValidAndExpiresAfterAnHour() {
        TestSdk.start()
        val bannerUnit = DaroBannerAdUnit("example-banner", "top", DaroBannerSize.Banner)
        DaroBannerAdView.requestPreload(TestSdk.app, bannerUnit)
        val activity = Robolectric.buildActivity(LifecycleActivity::class.java).setup().get()
        val view = DaroBannerAdView(activity, bannerUnit)
        val listener = ViewListener()
        view.setListener(listener)
        view.loadAd()
        TestSdk.idleUntil { listener.calls.isNotEmpty() }
        // The AdView carries the application context, not the activity's, which shows it came from
        // the preload rather than from a fresh load by the view.
        assertSame(TestSdk.app, (view.getChildAt(0) as AdView).context)

        val preLoader = DaroBannerViewAdPreLoader(TestSdk.app, bannerUnit)
        TestSdk.idleUntil { preLoader.status.value is DaroViewAdPreLoaderStatus.Success }
        val loadedAt = (preLoader.status.value as DaroViewAdPreLoaderStatus.Success).loadedAt
        // Validity is measured from loadedAt: 59 minutes later the ad is still valid, and 60
        // minutes later it has expired.
        assertTrue(preLoader.isValid(loadedAt + 59 * 60_000L))
        assertFalse(preLoader.isValid(loadedAt + 60 * 60_000L))
    }
}
