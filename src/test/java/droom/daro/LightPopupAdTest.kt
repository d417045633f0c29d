/*
 * Tests the light popup loader and the dialog its ad shows. Options on the ad unit set the title
 * colour and the close-button text, and the test reads both back from the latest dialog by
 * resource id. The popup then closes either through its close button or on its own once looper
 * time passes, reporting shown and then dismiss. Another test clears the holder's resource ids and
 * expects the load to fail with the not-initialized message.
 */
package droom.daro

import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import droom.daro.core.adunit.DaroLightPopupAdUnit
import droom.daro.core.listener.DaroLightPopupAdListener
import droom.daro.core.listener.DaroLightPopupAdLoaderListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroLightPopupAd
import droom.daro.core.model.DaroLightPopupAdOptions
import droom.daro.loader.DaroLightPopupAdLoader
import droom.daro.mediation.holder.MediationHolder
import droom.daro.mediation.resources.ResourceIds
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LightPopupAdTest {
    private val options = DaroLightPopupAdOptions(titleColor = Color.YELLOW, closeButtonText = "Skip")

    private class Events : Recorder(), DaroLightPopupAdListener {
        override fun onShown(adInfo: DaroAdInfo) { calls += "shown" }
        override fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError) { calls += "failedToShow:${error.message}" }
        override fun onDismiss(adInfo: DaroAdInfo) { calls += "dismiss" }
        override fun onAdImpression(adInfo: DaroAdInfo) { calls += "impression" }
        override fun onAdClicked(adInfo: DaroAdInfo) { calls += "clicked" }
    }

    /**
     * Returns the listener rather than the ad so a test can read either the loaded ad or the
     * recorded failure.
     */
    private fun load(): LoadListener<DaroLightPopupAd> {
        val loaded = object : LoadListener<DaroLightPopupAd>(), DaroLightPopupAdLoaderListener {}
        DaroLightPopupAdLoader(TestSdk.app, DaroLightPopupAdUnit("example-native", "popup", options)).apply { setListener(loaded) }.load()
        TestSdk.idleUntil { loaded.calls.isNotEmpty() }
        return loaded
    }

    @Test
    fun popupShowsTheNativeAdWithItsOptionsAndClosesByButtonOrTimer() {
        val activity = TestSdk.start()
        val ad = load().ad!!
        val events = Events()
        ad.setListener(events)

        ad.show(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val title = dialog.findViewById<TextView>(ResourceIds.viewTitle)
        // The title carries the network unit id that the example key maps to.
        assertEquals("Ad for ca-app-pub-example/native", title.text)
        assertEquals(Color.YELLOW, title.currentTextColor)
        assertEquals("Skip", dialog.findViewById<TextView>(ResourceIds.viewCloseBtnText).text)
        dialog.findViewById<android.view.View>(ResourceIds.viewButtonClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // Neither popup run records an impression or a click; each list holds only shown and
        // dismiss.
        assertEquals(listOf("shown", "dismiss"), events.calls)

        val timed = load().ad!!
        val timedEvents = Events()
        timed.setListener(timedEvents)
        timed.show(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("shown"), timedEvents.calls)
        // Eight seconds of looper time is enough for the popup to close itself without any click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf("shown", "dismiss"), timedEvents.calls)
    }

    @Test
    fun loadFailsWhenResourcesWereNotWired() {
        TestSdk.start()
        // With no resource ids wired, the loader reports the same not-initialized error as an SDK
        // that was never started.
        MediationHolder.resourceIds = null

        assertEquals(listOf("failed:SDK not initialized. Please call Daro.init() first."), load().calls)
    }
}
