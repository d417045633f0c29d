/* Stand-in for Prebid Mobile's bid response cache: responses kept by id until popped. */
package org.prebid.mobile.rendering.bidding.display

import java.util.concurrent.ConcurrentHashMap
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse

class BidResponseCache private constructor() {
    private val responses = ConcurrentHashMap<String, BidResponse>()

    fun putBidResponse(response: BidResponse) {
        responses[response.id] = response
    }

    fun popBidResponse(responseId: String): BidResponse? = responses.remove(responseId)

    companion object {
        private val instance = BidResponseCache()

        @JvmStatic
        fun getInstance(): BidResponseCache = instance
    }
}
