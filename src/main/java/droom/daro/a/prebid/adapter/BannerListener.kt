/*
 * Bridges Prebid's rendering banner events to the AdMob mediation callbacks held by a
 * DaroPrebidBannerAdapter. When the Prebid view loads, the adapter's view is handed to AdMob and
 * the per-ad callback AdMob returns is stored on the adapter. Later impression, click and close
 * events go through that stored callback, so they are dropped until a load has succeeded. Clicks
 * also fire a Prebid click tracking URL taken from the bid response.
 */
package droom.daro.a.prebid.adapter

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import droom.daro.mediation.prebid.click.ClickEvent
import droom.daro.mediation.tracking.PrebidClickTracker
import org.json.JSONObject
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse
import org.prebid.mobile.rendering.bidding.listeners.DisplayViewListener

class BannerListener(
    private val adapter: DaroPrebidBannerAdapter,
    private val callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
    private val response: BidResponse,
) : DisplayViewListener {

    override fun onAdLoaded() {
        // With no adapter view, the method returns without calling the load callback at all.
        val adView = adapter.adView ?: return
        // The callback returned by onSuccess is kept on the adapter so that later display, click
        // and close events can report through it.
        adapter.adMobBannerListener = callback.onSuccess(MediationBannerAd {
            adView
        })
    }

    override fun onAdDisplayed() {
        adapter.adMobBannerListener?.reportAdImpression()
    }

    override fun onAdClicked() {
        adapter.adMobBannerListener?.onAdOpened()
        adapter.adMobBannerListener?.reportAdClicked()
        // "ext" of the first bid (or the winning bid), else the response's own ext
        val clickEvent = (
            response.seatbids.firstOrNull()?.bids?.firstOrNull()?.jsonString
                ?: response.winningBid?.jsonString
            )?.let { runCatching { JSONObject(it) }.getOrNull() }?.optJSONObject("ext")
            ?: response.ext.jsonObject
        // Follows ext.prebid.events.click. A missing or blank value ends the chain, and so does a
        // value that ClickEvent cannot turn into an http or https URL.
        clickEvent?.optJSONObject("prebid")
            ?.optJSONObject("events")
            ?.optString("click")
            ?.takeIf { it.isNotBlank() }
            ?.let(::ClickEvent)
            ?.resolve()
            ?.let(PrebidClickTracker::track)
    }

    override fun onAdClosed() {
        adapter.adMobBannerListener?.onAdClosed()
    }

    override fun onAdFailed(exception: AdException) {
        callback.onFailure(
            adapter.adError(4, "Failed to load: ${exception.message}"),
        )
    }
}
