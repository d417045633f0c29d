/*
 * Builds one banner view for a fixed ad unit, attaches a listener that turns each load success,
 * load failure, impression and click into a line of text, adds a paid-event listener, makes the
 * banner the whole content view and starts its load; report appends each line to callbacks and
 * prints it.
 */
package droom.daro.example

import android.app.Activity
import android.os.Bundle
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroBannerSize
import droom.daro.core.model.DaroViewAd
import droom.daro.view.DaroAdViewListener
import droom.daro.view.DaroBannerAdView

/** Shows one banner and prints every callback it gets. */
class ExampleActivity : Activity() {
    /**
     * Public and only ever appended to, so the Robolectric run in ExampleRun can poll it for the
     * first callback.
     */
    val callbacks = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val banner = DaroBannerAdView(this, DaroBannerAdUnit("example-banner", "example", DaroBannerSize.Banner))
        banner.setListener(object : DaroAdViewListener {
            override fun onAdLoadSuccess(ad: DaroViewAd, adInfo: DaroAdInfo) = report("banner loaded from ${adInfo.networkName}")
            override fun onAdLoadFail(err: DaroAdLoadError) = report("banner failed: ${err.message}")
            override fun onAdImpression(adInfo: DaroAdInfo) = report("banner impression")
            override fun onAdClicked(adInfo: DaroAdInfo) = report("banner clicked")
        })
        banner.paidEventListener = { micros, currency, _ -> report("banner paid $micros $currency (micros, fee taken off)") }
        setContentView(banner)
        banner.loadAd()
    }

    private fun report(callback: String) {
        callbacks += callback
        println("example: $callback")
    }
}
