/*
 * Stand-in for Prebid Mobile's native ad: made from a cached bid, whose "adm" holds the OpenRTB native
 * markup (title, description and call-to-action assets) and whose ext.prebid.events.win is the win URL.
 */
package org.prebid.mobile

import org.json.JSONException
import org.json.JSONObject

class PrebidNativeAd private constructor(
    val title: String?,
    val description: String?,
    val callToAction: String?,
    val clickUrl: String?,
    val winEvent: String?,
) {
    companion object {
        private const val DATA_DESC = 2
        private const val DATA_CTA_TEXT = 12

        @JvmStatic
        internal fun create(cacheId: String): PrebidNativeAd? {
            val content = CacheManager.get(cacheId) ?: return null
            return try {
                val bid = JSONObject(content)
                val adm = JSONObject(bid.getString("adm"))
                val native = adm.optJSONObject("native") ?: adm
                var title: String? = null
                var description: String? = null
                var callToAction: String? = null
                // Only the title, description and call-to-action assets are read; image assets and
                // other data assets, which Prebid's own native ad also exposes, are skipped here.
                val assets = native.optJSONArray("assets")
                for (i in 0 until (assets?.length() ?: 0)) {
                    val asset = assets!!.getJSONObject(i)
                    asset.optJSONObject("title")?.let { title = it.optString("text") }
                    asset.optJSONObject("data")?.let {
                        when (it.optInt("type")) {
                            DATA_DESC -> description = it.optString("value")
                            DATA_CTA_TEXT -> callToAction = it.optString("value")
                        }
                    }
                }
                val win = bid.optJSONObject("ext")?.optJSONObject("prebid")?.optJSONObject("events")?.optString("win")
                PrebidNativeAd(title, description, callToAction, native.optJSONObject("link")?.optString("url"), win?.ifBlank { null })
            } catch (e: JSONException) {
                null
            }
        }
    }
}
