/*
 * Covers the interstitial and rewarded loaders and the ads they produce. Each test loads through a
 * loader, attaches one recording listener and shows the ad on the started activity. It waits for
 * the shown and impression events, then plays the network side by calling the wrapped network ad's
 * callbacks directly. The recorded strings fix the order of events, the failure message for a
 * repeated show, the reward's amount and type, and the user id and custom data carried in the
 * server-side verification options.
 */
package droom.daro

import com.google.android.gms.ads.rewarded.RewardItem
import droom.daro.a.Daro
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.listener.DaroInterstitialAdListener
import droom.daro.core.listener.DaroInterstitialAdLoaderListener
import droom.daro.core.listener.DaroRewardedAdListener
import droom.daro.core.listener.DaroRewardedAdLoaderListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.core.model.DaroRewardedAd
import droom.daro.loader.DaroInterstitialAdLoader
import droom.daro.loader.DaroRewardedAdLoader
import droom.daro.mediation.interstitial.MediationInterstitialAd
import droom.daro.mediation.rewarded.GmsRewardedAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullScreenAdsTest {
    /**
     * Implements both listener interfaces so one recorder serves either ad type; a reward is
     * recorded as its amount followed by its type.
     */
    private class ShowListener : Recorder(), DaroInterstitialAdListener, DaroRewardedAdListener {
        override fun onShown(adInfo: DaroAdInfo) { calls += "shown" }
        override fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError) { calls += "failedToShow:${error.message}" }
        override fun onDismiss(adInfo: DaroAdInfo) { calls += "dismiss" }
        override fun onAdImpression(adInfo: DaroAdInfo) { calls += "impression" }
        override fun onAdClicked(adInfo: DaroAdInfo) { calls += "clicked" }
        override fun onEarnedReward(adInfo: DaroAdInfo, rewardItem: DaroRewardedAd.DaroRewardedItem) { calls += "reward:${rewardItem.amount} ${rewardItem.type}" }
    }

    /**
     * Fails the test unless the loader reported exactly one loaded event, then returns the loaded
     * ad.
     */
    private fun loadInterstitial(): DaroInterstitialAd {
        val loaded = object : LoadListener<DaroInterstitialAd>(), DaroInterstitialAdLoaderListener {}
        DaroInterstitialAdLoader(TestSdk.app, DaroInterstitialAdUnit("example-interstitial", "level-end")).apply { setListener(loaded) }.load()
        TestSdk.idleUntil { loaded.calls.isNotEmpty() }
        assertEquals(listOf("loaded"), loaded.calls)
        return loaded.ad!!
    }

    @Test
    fun interstitialLoadsShowsAndReportsItsEvents() {
        val activity = TestSdk.start()
        val ad = loadInterstitial()
        val events = ShowListener()
        ad.setListener(events)

        ad.show(activity)
        TestSdk.idleUntil { events.calls.size == 2 }
        // The loaded ad is the mediation wrapper; its network ad's callback stands in for what the
        // network would call on click and close.
        val callback = (ad as MediationInterstitialAd).ad.fullScreenContentCallback!!
        callback.onAdClicked()
        callback.onAdDismissedFullScreenContent()

        assertEquals(listOf("shown", "impression", "clicked", "dismiss"), events.calls)
    }

    @Test
    fun showingTheSameInterstitialTwiceFails() {
        val activity = TestSdk.start()
        val ad = loadInterstitial()
        val events = ShowListener()
        ad.setListener(events)
        ad.show(activity)
        ad.show(activity)
        // The second show's failure is expected to be the last of three events, after the first
        // show's shown and impression.
        TestSdk.idleUntil { events.calls.size == 3 }

        assertEquals("failedToShow:The ad has already been shown.", events.calls.last())
    }

    @Test
    fun rewardedShowsWithServerSideVerificationAndReportsTheReward() {
        val activity = TestSdk.start()
        // Set before the load; the test later finds this id on the network ad's verification
        // options.
        Daro.setUserId(TestSdk.app, "user-7")
        val loaded = object : LoadListener<DaroRewardedAd>(), DaroRewardedAdLoaderListener {}
        DaroRewardedAdLoader(TestSdk.app, DaroRewardedAdUnit("example-rewarded", "shop")).apply { setListener(loaded) }.load()
        TestSdk.idleUntil { loaded.calls.isNotEmpty() }
        val ad = loaded.ad!!
        val events = ShowListener()
        ad.setListener(events)
        // Set after loading but before show; it too is checked on the network ad's verification
        // options.
        ad.setCustomData("bonus-level")

        ad.show(activity)
        TestSdk.idleUntil { events.calls.size == 2 }
        val gms = (ad as GmsRewardedAd).rewardedAd
        // The network's reward of 5 coins reaches the listener unchanged as reward:5 coins; no
        // dismiss is fired, so none is expected.
        gms.onUserEarnedRewardListener!!.onUserEarnedReward(RewardItem(5, "coins"))

        assertEquals("user-7", gms.serverSideVerificationOptions!!.userId)
        assertEquals("bonus-level", gms.serverSideVerificationOptions!!.customData)
        assertEquals(listOf("shown", "impression", "reward:5 coins"), events.calls)
    }
}
