/*
 * Builds a Prebid native ad unit with a fixed layout of assets and trackers, fetches its demand
 * into a network extras bundle and attaches that bundle to an AdMob request for
 * DaroPrebidNativeAdapter. As on the banner path, each call issues a fresh request key, stores the
 * bundle in SharedExtrasHolder under that key and clears the previous call's entry. The returned
 * AdRequestResult owns cleanup: closing it removes the stored bundle and destroys the native ad
 * unit, and a failure to destroy is logged rather than thrown.
 */
package droom.daro.mediation.prebid.fetch

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import droom.daro.a.prebid.SharedExtrasHolder
import droom.daro.a.prebid.adapter.DaroPrebidNativeAdapter
import droom.daro.mediation.logging.Logger
import org.prebid.mobile.NativeAdUnit
import org.prebid.mobile.NativeDataAsset
import org.prebid.mobile.NativeEventTracker
import org.prebid.mobile.NativeImageAsset
import org.prebid.mobile.NativeTitleAsset
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.ResultCode
import java.util.UUID

class PrebidNativeFetcher(
    context: Context,
    private val configId: String,
) {
    /**
     * Key of the previous fetch. Only the latest one is tracked, and its extras are removed at the
     * start of the next fetch.
     */
    private var lastRequestKey: String? = null

    /**
     * @return returns [AdRequest] and a callback for teardown as one object.
     *     Closing the object runs the teardown.
     */
    fun fetch(admobRequestBuilder: AdRequest.Builder): AdRequestResult {
        lastRequestKey?.let(SharedExtrasHolder::pop)
        // This is a static PrebidMobile setting, so the config id of the latest fetch applies
        // across the whole SDK.
        PrebidMobile.setAuctionSettingsId(configId)
        val nativeAdUnit = NativeAdUnit(configId)
        nativeAdUnit.setContextType(NativeAdUnit.CONTEXT_TYPE.CONTENT_CENTRIC)
        nativeAdUnit.setPlacementType(NativeAdUnit.PLACEMENTTYPE.CONTENT_FEED)

        // The required assets are a title of up to 90 characters, a 600 by 315 main image and a
        // description of up to 140 characters. The icon, call-to-action text, rating, price and
        // sponsored label are optional.
        nativeAdUnit.addAsset(
            NativeTitleAsset().apply {
                setLength(90)
                setRequired(true)
            },
        )

        nativeAdUnit.addAsset(
            NativeImageAsset(600, 315).apply {
                setImageType(NativeImageAsset.IMAGE_TYPE.MAIN)
                setRequired(true)
            },
        )

        nativeAdUnit.addAsset(
            NativeImageAsset(50, 50).apply {
                setImageType(NativeImageAsset.IMAGE_TYPE.ICON)
                setRequired(false)
            },
        )

        nativeAdUnit.addAsset(
            NativeDataAsset().apply {
                setDataType(NativeDataAsset.DATA_TYPE.DESC)
                setLen(140)
                setRequired(true)
            },
        )

        nativeAdUnit.addAsset(
            NativeDataAsset().apply {
                setDataType(NativeDataAsset.DATA_TYPE.CTATEXT)
                setLen(25)
                setRequired(false)
            },
        )

        nativeAdUnit.addAsset(
            NativeDataAsset().apply {
                setDataType(NativeDataAsset.DATA_TYPE.RATING)
                setRequired(false)
            },
        )

        nativeAdUnit.addAsset(
            NativeDataAsset().apply {
                setDataType(NativeDataAsset.DATA_TYPE.PRICE)
                setRequired(false)
            },
        )

        nativeAdUnit.addAsset(
            NativeDataAsset().apply {
                setDataType(NativeDataAsset.DATA_TYPE.SPONSORED)
                setRequired(false)
            },
        )

        // Impressions may be tracked either by an image pixel or by JavaScript.
        val methods = arrayListOf(
            NativeEventTracker.EVENT_TRACKING_METHOD.IMAGE,
            NativeEventTracker.EVENT_TRACKING_METHOD.JS,
        )
        val tracker = NativeEventTracker(NativeEventTracker.EVENT_TYPE.IMPRESSION, methods)
        nativeAdUnit.addEventTracker(tracker)

        // Create an AdMob ad request with Prebid bids in the extras bundle and fetch demand.
        val nativeExtras = Bundle()
        val requestKey = UUID.randomUUID().toString()
        lastRequestKey = requestKey

        // The key goes into the bundle itself, so the receiver of these extras can look up the
        // entry stored under it.
        nativeExtras.putString("DaroPrebidNativeRequestKey", requestKey)
        SharedExtrasHolder.store(requestKey, nativeExtras)
        admobRequestBuilder.addNetworkExtrasBundle(DaroPrebidNativeAdapter::class.java, nativeExtras)
        // Demand is written to nativeExtras, the same bundle object that was attached above. Only
        // a logging callback sees the result, and the request is built right after without waiting
        // for it.
        nativeAdUnit.fetchDemand(nativeExtras, ::logFetchResult)
        val request: AdRequest = admobRequestBuilder.build()
        return AdRequestResult(
            adRequest = request,
            teardown = AutoCloseable { destroyAdUnit(requestKey, nativeAdUnit) },
        )
    }

    companion object {
        private fun logFetchResult(result: ResultCode) {
            Logger.log("PrebidNativeFetcher: Prebid Native fetchDemand result: $result")
        }

        private fun destroyAdUnit(
            requestKey: String,
            adUnit: NativeAdUnit,
        ) {
            SharedExtrasHolder.pop(requestKey)
            runCatching {
                adUnit.destroy()
            }.onFailure { throwable ->
                Logger.log("PrebidNativeFetcher: failed to destroy nativeAdUnit: ${throwable.message}")
            }
        }
    }
}
