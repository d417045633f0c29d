/*
 * Builds a PrebidNativeAd from a cached bid response and pairs it with the click URL found in
 * ext.prebid.events.click, if any.
 */
package org.prebid.mobile

import droom.daro.mediation.prebid.click.ClickEvent
import org.json.JSONObject

object DaroPrebidNativeAdFactory {

    data class Result(
        val nativeAd: PrebidNativeAd,
        val clickEvent: ClickEvent?
    )

    private fun extractClickEvent(content: String): ClickEvent? {
        val clickUrl = try {
            val root = JSONObject(content)
            // optString yields an empty string when "click" is absent, so the blank check turns
            // that into null.
            root.optJSONObject("ext")?.optJSONObject("prebid")?.optJSONObject("events")?.optString("click")?.takeIf { it.isNotBlank() }
        } catch (_: Throwable) {
            // Malformed JSON only drops the click event; create still builds the ad.
            null
        }
        return clickUrl?.let { ClickEvent(it) }
    }

    fun create(cacheId: String): Result? {
        val bidResponseJsonString = CacheManager.get(cacheId) ?: return null
        val clickEvent = extractClickEvent(bidResponseJsonString)

        // The ad is built from a freshly saved copy's id, not from cacheId.
        val saveCacheId = CacheManager.save(bidResponseJsonString) ?: return null
        val nativeAd = PrebidNativeAd.create(saveCacheId) ?: return null

        return Result(nativeAd = nativeAd, clickEvent = clickEvent)
    }
}
