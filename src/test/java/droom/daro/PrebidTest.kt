/*
 * Tests the Prebid side of mediation in three parts. Fetchers attach a request key to the AdMob
 * request and park extras in SharedExtrasHolder. The banner and native adapters look those extras
 * up by key to find a cached bid. ClickEvent resolves click URLs. AdMob stands in for the
 * mediation SDK's load callback and PerAd for its per-ad callback, both recording what the adapter
 * reports. Bids are built as JSON with click and win event URLs, and each click is confirmed by
 * waiting for a request at the matching path on the test server.
 */
package droom.daro

import android.os.Bundle
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import droom.daro.a.prebid.SharedExtrasHolder
import droom.daro.a.prebid.adapter.DaroPrebidBannerAdapter
import droom.daro.a.prebid.adapter.DaroPrebidNativeAdapter
import droom.daro.core.model.DaroBannerSize
import droom.daro.mediation.prebid.click.ClickEvent
import droom.daro.mediation.prebid.fetch.PrebidNativeFetcher
import droom.daro.mediation.prebid.fetch.BannerFetcher
import droom.daro.mediation.tracking.PrebidClickTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.prebid.mobile.CacheManager
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse
import org.prebid.mobile.rendering.bidding.display.BidResponseCache
import org.prebid.mobile.rendering.bidding.events.EventsNotifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrebidTest {
    /** Plays AdMob's part: keeps what the adapter reports and hands back a per-ad callback. */
    private class AdMob<T, C>(private val perAd: C) : Recorder(), MediationAdLoadCallback<T, C> {
        /**
         * Holds what the adapter passed to onSuccess, so the test can read the view or mapper it
         * built.
         */
        var result: T? = null
        override fun onSuccess(result: T): C { this.result = result; calls += "success"; return perAd }
        override fun onFailure(error: AdError) { calls += "failure:${error.code} ${error.message}" }
        override fun onFailure(errorMessage: String) { calls += "failure:$errorMessage" }
    }

    /**
     * Implements both the banner and native per-ad callbacks; only impression, click, open and
     * close are recorded, while video and leave-app calls are ignored.
     */
    private class PerAd : Recorder(), MediationBannerAdCallback, MediationNativeAdCallback {
        override fun reportAdImpression() { calls += "impression" }
        override fun reportAdClicked() { calls += "clicked" }
        override fun onAdOpened() { calls += "opened" }
        override fun onAdClosed() { calls += "closed" }
        override fun onAdLeftApplication() {}
        override fun onVideoPlay() {}
        override fun onVideoPause() {}
        override fun onVideoComplete() {}
        override fun onVideoMute() {}
        override fun onVideoUnmute() {}
    }

    /**
     * A one-bid JSON with markup and prebid click and win events; the click URL varies per test
     * while the win URL is fixed.
     */
    private fun bid(click: String) = """{"id":"bid-1","adm":"<b>ad</b>","ext":{"prebid":{"events":{"click":"$click","win":"https://win.example/w"}}}}"""

    /**
     * Appends the path and a query to the test server's base URL, so the click lands on that
     * server and can be matched by path.
     */
    private fun clickUrl(path: String = "prebid/click") = TestSdk.server.baseUrl + "$path?bid=1"

    @Test
    fun bannerAndNativeRequestsCarryPrebidExtrasUntilClosed() {
        val app = TestSdk.app
        val banner = BannerFetcher(app, "banner-config", DaroBannerSize.Banner).fetch(AdView(app), AdRequest.Builder())
        // Each fetch puts a request key into the network extras for its adapter class; the !!
        // fails the test if the key is missing.
        val bannerKey = banner.adRequest.getNetworkExtrasBundle(DaroPrebidBannerAdapter::class.java)!!
            .getString(DaroPrebidBannerAdapter.EXTRA_REQUEST_KEY)!!
        val native = PrebidNativeFetcher(app, "native-config").fetch(AdRequest.Builder())
        val nativeKey = native.adRequest.getNetworkExtrasBundle(DaroPrebidNativeAdapter::class.java)!!
            .getString(DaroPrebidNativeAdapter.EXTRA_REQUEST_KEY)!!

        // Closing releases the parked extras, so popping either key afterwards gives null.
        banner.close()
        native.close()

        assertNull(SharedExtrasHolder.pop(bannerKey))
        assertNull(SharedExtrasHolder.pop(nativeKey))
    }

    @Test
    fun bannerAdapterRendersTheCachedBidAndAClickFiresItsUrl() {
        PrebidClickTracker.initialize(TestSdk.server.baseUrl)
        // The adapter reads the bid from this cache, using the response id stored in the extras
        // under key-1.
        BidResponseCache.getInstance().putBidResponse(BidResponse("""{"id":"resp-1","seatbid":[{"bid":[${bid(clickUrl())}]}]}"""))
        SharedExtrasHolder.store("key-1", Bundle().apply { putString(DaroPrebidBannerAdapter.EXTRA_RESPONSE_ID, "resp-1") })
        val perAd = PerAd()
        val adMob = AdMob<MediationBannerAd, MediationBannerAdCallback>(perAd)
        val adapter = DaroPrebidBannerAdapter()

        // The configuration carries only the request key; the adapter finds everything else
        // through the holder.
        adapter.loadBannerAd(MediationBannerAdConfiguration(TestSdk.app, Bundle().apply { putString(DaroPrebidBannerAdapter.EXTRA_REQUEST_KEY, "key-1") }), adMob)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("success"), adMob.calls)
        assertSame(adapter.adView, adMob.result!!.getView())
        // A listener built directly for the same bid fires a click; the per-ad callback sees
        // opened before clicked.
        droom.daro.a.prebid.adapter.BannerListener(adapter, adMob, BidResponse("""{"id":"resp-1","seatbid":[{"bid":[${bid(clickUrl())}]}]}""")).onAdClicked()
        assertEquals(listOf("opened", "clicked"), perAd.calls)
        TestSdk.idleUntil { TestSdk.server.requests.any { it.path == "/prebid/click" } }
    }

    @Test
    fun nativeAdapterMapsTheCachedBidAndReportsClicksToTheBidsUrl() {
        PrebidClickTracker.initialize(TestSdk.server.baseUrl)
        val native = """{"native":{"assets":[{"title":{"text":"Prebid title"}},{"data":{"type":2,"value":"Prebid body"}}]}}"""
        // The bid's markup is swapped for the quoted native JSON before saving; the returned id is
        // what the adapter is pointed at.
        val cacheId = CacheManager.save(bid(clickUrl("prebid/native-click")).replace("\"<b>ad</b>\"", org.json.JSONObject.quote(native)))!!
        // The native path stores a cache id under NativeAdUnitCacheId instead of a response id.
        SharedExtrasHolder.store("key-2", Bundle().apply { putString("NativeAdUnitCacheId", cacheId) })
        val perAd = PerAd()
        val adMob = AdMob<UnifiedNativeAdMapper, MediationNativeAdCallback>(perAd)

        DaroPrebidNativeAdapter().loadNativeAd(MediationNativeAdConfiguration(TestSdk.app, Bundle().apply { putString(DaroPrebidNativeAdapter.EXTRA_REQUEST_KEY, "key-2") }), adMob)

        assertEquals(listOf("success"), adMob.calls)
        // The title asset becomes the headline, and the data asset of type 2 becomes the body.
        assertEquals("Prebid title", adMob.result!!.headline)
        assertEquals("Prebid body", adMob.result!!.body)
        // Loading the native bid already notifies its win URL.
        assertEquals("https://win.example/w", EventsNotifier.notified.last())
        // A click on the mapper reports clicked to the per-ad callback and fires the bid's click
        // URL.
        adMob.result!!.handleClick(android.view.View(TestSdk.app))
        assertEquals(listOf("clicked"), perAd.calls)
        TestSdk.idleUntil { TestSdk.server.requests.any { it.path == "/prebid/native-click" } }
    }

    @Test
    fun adaptersFailWithTheirNumberedErrors() {
        val bannerAdMob = AdMob<MediationBannerAd, MediationBannerAdCallback>(PerAd())
        // No request key in the configuration gives error 1; a key whose bundle is empty, and a
        // key that was never stored, both give error 2.
        DaroPrebidBannerAdapter().loadBannerAd(MediationBannerAdConfiguration(TestSdk.app, Bundle()), bannerAdMob)
        SharedExtrasHolder.store("key-3", Bundle())
        DaroPrebidBannerAdapter().loadBannerAd(MediationBannerAdConfiguration(TestSdk.app, Bundle().apply { putString(DaroPrebidBannerAdapter.EXTRA_REQUEST_KEY, "key-3") }), bannerAdMob)
        val nativeAdMob = AdMob<UnifiedNativeAdMapper, MediationNativeAdCallback>(PerAd())
        DaroPrebidNativeAdapter().loadNativeAd(MediationNativeAdConfiguration(TestSdk.app, Bundle().apply { putString(DaroPrebidNativeAdapter.EXTRA_REQUEST_KEY, "gone") }), nativeAdMob)

        assertEquals(listOf("failure:1 Request key is null", "failure:2 Prebid response not ready"), bannerAdMob.calls)
        assertEquals(listOf("failure:2 Prebid response not ready"), nativeAdMob.calls)
    }

    @Test
    fun relativeClickValuesTakeTheTrackingHostAndOthersAreDropped() {
        // A relative value is put on the tracking host, with or without a leading slash and
        // surrounding spaces. A blank value, or a scheme with no host, resolves to null. The
        // scheme check ignores case.
        assertEquals("https://clicks.adserver.example/events/click?id=1", ClickEvent("events/click?id=1").resolve())
        assertEquals("https://clicks.adserver.example/events/click?id=1", ClickEvent(" /events/click?id=1 ").resolve())
        assertNull(ClickEvent("  ").resolve())
        assertNull(ClickEvent("http://").resolve())
        assertNotNull(ClickEvent("HTTP://bids.example/c").resolve())
    }
}
