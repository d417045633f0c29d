/*
 * Test listeners that record each ad callback as a string in the order it arrives, so tests can
 * assert the exact sequence. The load listeners also keep the ad from the latest successful load.
 */
package droom.daro

import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroViewAd
import droom.daro.view.DaroAdViewListener

/** Keeps every callback it gets, in order, as "name" or "name:detail". */
open class Recorder {
    val calls = mutableListOf<String>()
    /**
     * Matches the bare name or the name plus any detail, so has("failed") is true for "failed:Ad
     * load request failed" but false for "failedX".
     */
    fun has(call: String) = calls.any { it == call || it.startsWith("$call:") }
}

class ViewListener : Recorder(), DaroAdViewListener {
    var ad: DaroViewAd? = null
    override fun onAdLoadSuccess(ad: DaroViewAd, adInfo: DaroAdInfo) { this.ad = ad; calls += "loaded" }
    override fun onAdLoadFail(err: DaroAdLoadError) { calls += "failed:${err.message}" }
    override fun onAdImpression(adInfo: DaroAdInfo) { calls += "impression" }
    override fun onAdClicked(adInfo: DaroAdInfo) { calls += "clicked" }
}

open class LoadListener<Ad : DaroAd<*>> : Recorder(), DaroAdLoadListener<Ad> {
    var ad: Ad? = null
    override fun onAdLoadSuccess(ad: Ad, adInfo: DaroAdInfo) { this.ad = ad; calls += "loaded" }
    override fun onAdLoadFail(err: DaroAdLoadError) { calls += "failed:${err.message}" }
}
