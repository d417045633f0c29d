/*
 * Drives ad loading with retries for one ad unit: load() resets state and calls startLoading,
 * which logs a request event and runs the subclass's loadAdOnceInternal on the main thread. The
 * subclass reports back through this class's own listener methods. A failure schedules another
 * startLoading after a growing delay while retries remain; otherwise the caller's listener gets
 * the final result. The loading, cancelled and retryCount fields are shared across these calls,
 * and destroy stops pending retries and the coroutine scope.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.mediation.adevents.RemoteAdEventLogger
import droom.daro.mediation.event.ClickEvent
import droom.daro.mediation.event.ErrorEventFactory
import droom.daro.mediation.event.ImpressionEvent
import droom.daro.mediation.event.RequestEventFactory
import droom.daro.mediation.event.ResponseEventFactory
import droom.daro.mediation.init.SdkInitializer
import droom.daro.mediation.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

abstract class DaroAdLoader<T : DaroAdUnit, Ad : DaroAd<*>, LISTENER : DaroAdLoadListener<in Ad>>(
    context: Context, adUnit: T, private val sendEventLog: Boolean, private val logEnabled: Boolean = true
) : DaroAdLoadListener<Ad> {

    private val adUnit: DaroAdUnit = adUnit
    private val tag: String = "AdLoader"
    private var loading: Boolean = false
    /**
     * Starts true, so a failure reported before load() is never retried; load() clears it and
     * destroy() sets it again.
     */
    private var cancelled: Boolean = true
    private var retryCount: Int = 0

    /**
     * Main-thread scope for load attempts; destroy() cancels it, so coroutines launched in it
     * afterwards are cancelled at once.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    var adLoadListener: LISTENER? = null
    /**
     * When sendEventLog is set, each impression and click sends a remote event with a fresh random
     * id and the current time.
     */
    val adEventListenerForEventLog: DaroAdListener = object : DaroAdListener {
        override fun onAdImpression(responseInfo: DaroAdInfo) {
            logMessage("Ad impression recorded")
            if (sendEventLog) {
                RemoteAdEventLogger.logAdEvent(
                    ImpressionEvent(
                        adUnit,
                        UUID.randomUUID().toString(),
                        responseInfo,
                        System.currentTimeMillis()
                    )
                )
            }
        }

        override fun onAdClicked(responseInfo: DaroAdInfo) {
            logMessage("Ad click recorded")
            if (sendEventLog) {
                RemoteAdEventLogger.logAdEvent(
                    ClickEvent(
                        adUnit,
                        UUID.randomUUID().toString(),
                        responseInfo,
                        System.currentTimeMillis()
                    )
                )
            }
        }
    }

    abstract suspend fun loadAdOnceInternal()
    /**
     * Maximum number of retries after the first attempt; with 3, up to four attempts run in total.
     */
    abstract val retryThreshold: Int
    /**
     * Checked on every failure; false ends retrying and delivers the error to the listener.
     */
    abstract val canLoadAd: Boolean

    /**
     * Linear backoff: retry 1 waits 500 ms, retry 2 waits 1000 ms, retry 3 waits 1500 ms.
     */
    open fun calculateRetryDelayTime(retryCount: Int): Long {
        return 500L * retryCount
    }

    fun setListener(adListener: LISTENER) {
        adLoadListener = adListener
    }

    fun load() {
        // Init has not been called: report the failure and do not go on with the load request
        if (SdkInitializer.canInit) {
            // This failure goes through the same onAdLoadFail path as a real load error, including
            // event logging and the retry check.
            onAdLoadFail(object : DaroAdLoadError() {
                override val code: Int
                    get() = -1
                override val message: String
                    get() = "Ad load request failed"
                override val networkName: String
                    get() = ""
                override val latency: Int
                    get() = 0
            })
            return
        }

        // Only one load runs at a time; the flag is cleared only by a success or a final failure.
        if (loading) {
            logMessage("Load request ignored - already loading")
            return
        }

        loading = true
        cancelled = false
        // Resetting the count gives each load() call its full retry budget.
        retryCount = 0

        startLoading()
    }

    final override fun onAdLoadSuccess(ad: Ad, responseInfo: DaroAdInfo) {
        logMessage("Load successful (attempt #${retryCount})")
        if (sendEventLog) {
            RemoteAdEventLogger.logAdEvent(ResponseEventFactory.createResponse(adUnit, responseInfo))
        }

        // The listener is called before loading is cleared, so a load() made from inside the
        // callback is ignored.
        adLoadListener?.onAdLoadSuccess(ad, responseInfo)
        loading = false
    }

    final override fun onAdLoadFail(err: DaroAdLoadError) {
        logMessage("Load failed (attempt #${retryCount})")
        if (sendEventLog) {
            RemoteAdEventLogger.logAdEvent(ErrorEventFactory.createError(adUnit, err))
        }

        // Example: with retryThreshold 2, the first failure schedules retry 1 after 500 ms, the
        // second schedules retry 2 after 1000 ms, and the third goes to the listener.
        if (retryCount < retryThreshold && !cancelled && canLoadAd) {
            retryCount++
            val retryDelay = calculateRetryDelayTime(retryCount)
            val thisCallback = { startLoading() }
            // Launched in a separate scope rather than coroutineScope, so cancelling that scope
            // alone does not stop it; destroy() cancels this job directly.
            retryJob = CoroutineScope(Dispatchers.Main).launch {
                delay(retryDelay)
                thisCallback()
            }

        } else {
            var error = err
            // Only errors whose message contains "no fill" are wrapped; the copy keeps the code,
            // adNetworkName and latency and appends a configuration hint to the message.
            if (err.message.contains("no fill")) {
                error = object : DaroAdLoadError(){
                    private val errorCode = err.code
                    private val errorMessage = err.message + "\n\nIf no fill persists, please verify app-ads.txt configuration at https://dashboard.example"
                    private val errorNetwork = err.adNetworkName
                    private val errorLatency = err.latency
                    override val code: Int
                        get() = errorCode
                    override val message: String
                        get() = errorMessage
                    override val networkName: String?
                        get() = errorNetwork
                    override val latency: Int
                        get() = errorLatency
                }
            }

            // This is the only place the caller sees a failure; earlier failures that led to
            // retries are only logged.
            adLoadListener?.onAdLoadFail(error)
            loading = false
        }
    }

    private var retryJob: Job? = null
    /**
     * Marks the loader cancelled so an attempt still in flight that fails will not retry, then
     * cancels the pending retry and the scope.
     */
    fun destroy() {
        cancelled = true
        retryJob?.cancel()
        retryJob = null

        logMessage("Load request cancelled")

        coroutineScope.cancel()
    }

    protected fun logMessage(msg: String) {
        if (logEnabled) {
            Logger.logPlaced(tag, adUnit.placement, msg)
        }
    }

    /**
     * Each attempt, first or retry, sends its own request event before the subclass load runs.
     */
    internal fun startLoading() {
        logMessage("Loading attempt #${retryCount}")

        if (sendEventLog) {
            RemoteAdEventLogger.logAdEvent(RequestEventFactory.createRequest(adUnit))
        }

        coroutineScope.launch { loadAdOnceInternal() }
    }
}
