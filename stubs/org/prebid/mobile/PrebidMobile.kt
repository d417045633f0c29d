/*
 * Stand-in for Prebid Mobile's SDK entry points and native request types (org.prebid.mobile), which no
 * registry serves. No Prebid server stands behind it: settings are kept as they were told, initialization
 * succeeds for a non-blank host, and a demand fetch answers that no bid came. Cached bids are put in
 * CacheManager (native) or BidResponseCache (banner) by whoever plays the Prebid server's part.
 */
package org.prebid.mobile

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.prebid.mobile.api.data.InitializationStatus
import org.prebid.mobile.rendering.listeners.SdkInitializationListener

object PrebidMobile {
    var prebidServerAccountId: String = ""
        private set
    var prebidServerHost: String = ""
        private set
    var auctionSettingsId: String? = null
        private set

    @JvmStatic
    fun setPrebidServerAccountId(accountId: String) {
        prebidServerAccountId = accountId
    }

    @JvmStatic
    fun setAuctionSettingsId(settingsId: String) {
        auctionSettingsId = settingsId
    }

    @JvmStatic
    fun initializeSdk(context: Context, serverHost: String, listener: SdkInitializationListener) {
        prebidServerHost = serverHost
        val status = if (serverHost.isBlank()) InitializationStatus.FAILED else InitializationStatus.SUCCEEDED
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(status) }
    }
}

object TargetingParams {
    var globalOrtbConfig: String? = null
        private set

    @JvmStatic
    fun setGlobalOrtbConfig(config: String) {
        globalOrtbConfig = config
    }
}

class AdSize(val width: Int, val height: Int)

enum class ResultCode { SUCCESS, NO_BIDS, PREBID_SERVER_ERROR, TIMEOUT, INVALID_ACCOUNT_ID, INVALID_CONFIG_ID }

fun interface OnCompleteListener {
    fun onComplete(resultCode: ResultCode)
}

abstract class NativeAsset {
    var isRequired = false
        private set

    fun setRequired(required: Boolean) {
        isRequired = required
    }
}

class NativeTitleAsset : NativeAsset() {
    var len = 0
        private set

    fun setLength(length: Int) {
        len = length
    }
}

class NativeImageAsset(val width: Int, val height: Int) : NativeAsset() {
    enum class IMAGE_TYPE { ICON, MAIN }

    var imageType: IMAGE_TYPE? = null
        private set

    fun setImageType(type: IMAGE_TYPE) {
        imageType = type
    }
}

class NativeDataAsset : NativeAsset() {
    enum class DATA_TYPE { SPONSORED, DESC, RATING, LIKES, DOWNLOADS, PRICE, SALEPRICE, PHONE, ADDRESS, DESC2, DISPLAYURL, CTATEXT }

    var dataType: DATA_TYPE? = null
        private set
    var length = 0
        private set

    fun setDataType(type: DATA_TYPE) {
        dataType = type
    }

    fun setLen(len: Int) {
        length = len
    }
}

class NativeEventTracker(val event: EVENT_TYPE, val methods: ArrayList<EVENT_TRACKING_METHOD>) {
    enum class EVENT_TYPE { IMPRESSION, VIEWABLE_MRC50, VIEWABLE_MRC100, VIEWABLE_VIDEO50 }
    enum class EVENT_TRACKING_METHOD { IMAGE, JS }
}

class NativeAdUnit(val configId: String) {
    enum class CONTEXT_TYPE { CONTENT_CENTRIC, SOCIAL_CENTRIC, PRODUCT }
    enum class PLACEMENTTYPE { CONTENT_FEED, CONTENT_ATOMIC_UNIT, OUTSIDE_CORE_CONTENT, RECOMMENDATION_WIDGET }

    val assets = mutableListOf<NativeAsset>()
    val eventTrackers = mutableListOf<NativeEventTracker>()
    var contextType: CONTEXT_TYPE? = null
        private set
    var placementType: PLACEMENTTYPE? = null
        private set
    var isDestroyed = false
        private set

    fun setContextType(type: CONTEXT_TYPE) {
        contextType = type
    }

    fun setPlacementType(type: PLACEMENTTYPE) {
        placementType = type
    }

    fun addAsset(asset: NativeAsset) {
        assets += asset
    }

    fun addEventTracker(tracker: NativeEventTracker) {
        eventTrackers += tracker
    }

    /** No Prebid server stands in: no bid comes, and the extras are left as they are. */
    fun fetchDemand(extras: Bundle, listener: OnCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onComplete(ResultCode.NO_BIDS) }
    }

    fun destroy() {
        isDestroyed = true
    }
}
