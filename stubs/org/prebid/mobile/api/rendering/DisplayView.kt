/*
 * Stand-in for Prebid Mobile's rendering view: no renderer is rebuilt. It shows the bid's markup as
 * plain text and reports loaded on the main looper, or failed when the bid has no markup.
 */
package org.prebid.mobile.api.rendering

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.configuration.AdUnitConfiguration
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse
import org.prebid.mobile.rendering.bidding.listeners.DisplayViewListener

class DisplayView(
    context: Context,
    listener: DisplayViewListener,
    adUnitConfiguration: AdUnitConfiguration,
    bidResponse: BidResponse,
) : FrameLayout(context) {
    init {
        val markup = bidResponse.winningBid?.adm
        if (markup != null) addView(TextView(context).apply { text = markup })
        Handler(Looper.getMainLooper()).post {
            if (markup != null) listener.onAdLoaded() else listener.onAdFailed(AdException("InternalError", "The bid has no markup"))
        }
    }
}
