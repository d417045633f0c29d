/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: only the
 * members this SDK calls. A load answers on the main looper with a plain ad made from the request
 * (its ad unit id shows in the response info); an empty ad unit id fails with a load error. Later
 * network callbacks (impressions, clicks, paid events, dismissals) are fired by whoever plays the
 * network's part, through the listeners the SDK registered.
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String, val responseInfo: ResponseInfo?) :
    AdError(code, message, domain) {
    companion object {
        internal fun invalidRequest() =
            LoadAdError(1, "Invalid request: the ad unit id is empty", "com.google.android.gms.ads", null)
    }
}

class AdapterResponseInfo(val adSourceName: String, val adSourceInstanceId: String, val latencyMillis: Long)

class ResponseInfo(val responseId: String, val loadedAdapterResponseInfo: AdapterResponseInfo?) {
    companion object {
        /** The plain response a stand-in load answers with: the ad unit id is the ad source instance. */
        internal fun forAdUnit(adUnitId: String) =
            ResponseInfo("response-$adUnitId", AdapterResponseInfo("AdMob Network", adUnitId, 0))
    }
}

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
    open fun onAdOpened() {}
    open fun onAdClosed() {}
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class AbstractAdRequestBuilder<T : AbstractAdRequestBuilder<T>> {
    internal val extras = LinkedHashMap<Class<out MediationExtrasReceiver>, Bundle>()

    @Suppress("UNCHECKED_CAST")
    fun addNetworkExtrasBundle(adapterClass: Class<out MediationExtrasReceiver>, networkExtras: Bundle): T {
        extras[adapterClass] = networkExtras
        return this as T
    }
}

open class AdRequest internal constructor(private val extras: Map<Class<out MediationExtrasReceiver>, Bundle>) {
    fun getNetworkExtrasBundle(adapterClass: Class<out MediationExtrasReceiver>): Bundle? = extras[adapterClass]

    class Builder : AbstractAdRequestBuilder<Builder>() {
        fun build() = AdRequest(LinkedHashMap(extras))
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}

/** Posts a load's answer to the main looper: a plain ad for the id, or a load error for an empty one. */
internal fun answerLoad(adUnitId: String, onLoaded: (ResponseInfo) -> Unit, onFailed: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post {
        // Only an empty id fails here, and any other id loads with no network call, while Google
        // Mobile Ads requests the ad over the network.
        if (adUnitId.isEmpty()) onFailed(LoadAdError.invalidRequest()) else onLoaded(ResponseInfo.forAdUnit(adUnitId))
    }
}

abstract class BaseAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var onPaidEventListener: OnPaidEventListener? = null
    var responseInfo: ResponseInfo? = null
        private set
    private var size: AdSize? = null
    val adSize: AdSize? get() = size
    var isPaused = false
        private set
    var isDestroyed = false
        private set

    /**
     * In this stub a second call just replaces the size, whereas Google Mobile Ads throws
     * IllegalStateException when an ad view's size is set more than once.
     */
    fun setAdSize(size: AdSize) {
        this.size = size
    }

    /**
     * In this stub the request is ignored and no size or ad unit id check is made, unlike Google
     * Mobile Ads, which throws IllegalStateException when either is missing. Here an empty id
     * fails through onAdFailedToLoad instead.
     */
    fun loadAd(request: AdRequest) {
        answerLoad(adUnitId, { info ->
            responseInfo = info
            adListener?.onAdLoaded()
        }, { error -> adListener?.onAdFailedToLoad(error) })
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    fun destroy() {
        isDestroyed = true
    }
}

class AdView(context: Context) : BaseAdView(context)

object MobileAds {
    private var initializationStatus: InitializationStatus? = null
    private var requestConfiguration = RequestConfiguration.Builder().build()
    var isAppMuted = false
        private set

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // In this stub the status always has one ready entry keyed by the MobileAds class name,
        // whatever adapters exist, while Google Mobile Ads reports one entry per mediation
        // adapter.
        val status = InitializationStatus(mapOf(MobileAds::class.java.name to AdapterStatus(AdapterStatus.State.READY, "Ready", 0)))
        initializationStatus = status
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(status) }
    }

    @JvmStatic
    fun getInitializationStatus(): InitializationStatus? = initializationStatus

    @JvmStatic
    fun setAppMuted(muted: Boolean) {
        isAppMuted = muted
    }

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = requestConfiguration

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    /** No ad inspector stands in: it closes at once, without an error. */
    @JvmStatic
    fun openAdInspector(context: Context, listener: OnAdInspectorClosedListener) {
        Handler(Looper.getMainLooper()).post { listener.onAdInspectorClosed(null) }
    }
}

fun interface OnAdInspectorClosedListener {
    fun onAdInspectorClosed(error: AdError?)
}

class RequestConfiguration private constructor(
    val testDeviceIds: List<String>,
    val tagForChildDirectedTreatment: Int,
    val publisherPrivacyPersonalizationState: PublisherPrivacyPersonalizationState,
) {
    enum class PublisherPrivacyPersonalizationState { DEFAULT, ENABLED, DISABLED }

    fun toBuilder() = Builder()
        .setTestDeviceIds(testDeviceIds)
        .setTagForChildDirectedTreatment(tagForChildDirectedTreatment)
        .setPublisherPrivacyPersonalizationState(publisherPrivacyPersonalizationState)

    class Builder {
        private var testDeviceIds: List<String> = emptyList()
        private var tag = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
        private var state = PublisherPrivacyPersonalizationState.DEFAULT

        fun setTestDeviceIds(ids: List<String>) = apply { testDeviceIds = ids }
        fun setTagForChildDirectedTreatment(tag: Int) = apply { this.tag = tag }
        fun setPublisherPrivacyPersonalizationState(state: PublisherPrivacyPersonalizationState) = apply { this.state = state }
        fun build() = RequestConfiguration(testDeviceIds, tag, state)
    }

    companion object {
        const val TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1
        const val TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0
        const val TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1
    }
}

class AdLoader private constructor(
    private val adUnitId: String,
    private val onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    fun loadAd(request: AdRequest) {
        answerLoad(adUnitId, { info -> onNativeAdLoaded?.onNativeAdLoaded(NativeAd(info, adUnitId, adListener)) },
            { error -> adListener?.onAdFailedToLoad(error) })
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAdLoaded = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        /**
         * In this stub the options are dropped, whereas Google Mobile Ads applies them to the
         * native ads it loads.
         */
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(adUnitId, onNativeAdLoaded, adListener)
    }
}
