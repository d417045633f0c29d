/* Stand-in for Prebid Mobile's bid response: the OpenRTB response JSON, read into seat bids and bids. */
package org.prebid.mobile.rendering.bidding.data.bid

import org.json.JSONObject

class Bid(val jsonString: String) {
    val adm: String? = JSONObject(jsonString).optString("adm").ifEmpty { null }
}

class Seatbid(val bids: List<Bid>)

class Ext(val jsonObject: JSONObject?)

class BidResponse(json: String) {
    private val root = JSONObject(json)
    val id: String = root.optString("id")
    val seatbids: List<Seatbid> = (0 until (root.optJSONArray("seatbid")?.length() ?: 0)).map { i ->
        val bids = root.getJSONArray("seatbid").getJSONObject(i).optJSONArray("bid")
        Seatbid((0 until (bids?.length() ?: 0)).map { Bid(bids!!.getJSONObject(it).toString()) })
    }
    /**
     * First bid found here; Prebid Mobile picks the bid carrying winning targeting keywords.
     */
    val winningBid: Bid? get() = seatbids.flatMap { it.bids }.firstOrNull()
    val ext = Ext(root.optJSONObject("ext"))
}
