/*
 * Hosts one view-based ad in a FrameLayout and keeps its filled, loading and impressed flags
 * together in a single state flow. loadAd either collects a still-valid preloaded ad or asks the
 * lazily built loader. Results come back through onAdLoadSuccess, which swaps the child view,
 * destroys the previous ad and starts impression validation if the owner is resumed.
 * onAdImpression schedules the next refresh from refreshSeconds. Lifecycle events call pause,
 * resume and destroy while autoDetectLifecycle is true, and destroy cancels the main-thread scope
 * used for collection.
 */
package droom.daro.view

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import droom.daro.core.adunit.DaroViewAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroViewAd
import droom.daro.loader.DaroAdLoader
import droom.daro.mediation.init.SdkInitializer
import droom.daro.mediation.logging.Logger
import droom.daro.mediation.view.AdLoadCoroutine
import droom.daro.mediation.view.AdLoaderFactory
import droom.daro.mediation.view.AdRefreshScheduler
import droom.daro.mediation.view.ImpressionValidator
import droom.daro.mediation.view.LoadAdAction
import droom.daro.mediation.view.PaidEventForwarder
import droom.daro.mediation.view.StatusCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The listener callbacks are final, so the state flags are always updated before the registered
 * DaroAdViewListener is notified.
 */
abstract class DaroAdView<AdUnit : DaroViewAdUnit, PreLoadedAd : DaroAd<*>> constructor(
    context: Context,
    val adUnit: AdUnit
) : FrameLayout(context), LifecycleEventObserver, DaroAdLoadListener<DaroViewAd>, DaroAdListener {

    internal var lifecycleOwner: LifecycleOwner? = null
    /**
     * Holds the owner's state as seen by pause(). During ON_PAUSE the owner is already below
     * RESUMED, while a manual pause() on a resumed owner records RESUMED, and resume() uses this
     * difference.
     */
    private var pausedLifecycleState: Lifecycle.State? = null

    internal val placement: String = adUnit.placement

    /**
     * Zero keeps resume() from scheduling a refresh; onAdImpression still passes the value to the
     * scheduler.
     */
    var refreshSeconds: Int = 0
    private var currentAd: DaroViewAd? = null

    /**
     * Runs on the main thread and is cancelled only in destroy().
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Built on first access, so destroy() creates the loader if no load ever happened.
     */
    private val adLoaderLazy: Lazy<DaroAdLoader<AdUnit, DaroViewAd, DaroAdLoadListener<in DaroViewAd>>> =
        lazy { AdLoaderFactory(this, context)() }

    val adLoader get() = adLoaderLazy.value

    private var listener: DaroAdViewListener? = null

    @set:Keep
    var paidEventListener: Function3<Int, String, Int, Unit>? = null

    var autoDetectLifecycle: Boolean = true

    private val refreshScheduler = AdRefreshScheduler(this, LoadAdAction(this))

    data class AdViewState(
        val isAdFilled: Boolean,
        val isInLoading: Boolean,
        val isCurrentAdImpressed: Boolean
    )

    private val state = MutableStateFlow(
        AdViewState(
            isAdFilled = false,
            isInLoading = false,
            isCurrentAdImpressed = false
        )
    )

    internal var impressionValidationJob: Job? = null
    internal val validationTimeout: Long = 1000

    internal open fun getPreloaderIfExist(adUnit: AdUnit): DaroViewAdPreLoader<*, PreLoadedAd>? = null
    abstract fun PreLoadedAd.toDaroViewAd(): DaroViewAd

    init {
        addOnAttachStateChangeListener(AutoBindLifecycleListener(this))
        // Launched at construction, before any lifecycle owner is bound.
        scope.launch { AdLoadCoroutine(this@DaroAdView).start() }
    }

    internal fun isCurrentAdImpressed(): Boolean = state.value.isCurrentAdImpressed

    internal fun onImpressionFailed() {
        // Reloading after a failed impression depends on the adapter flag, not on this view.
        if (SdkInitializer.getAdapter().shouldRefreshWhenImpressionFailed) {
            loadAd()
        }
    }

    open fun validateBeforeLoad(): DaroAdLoadError? = null

    abstract fun buildAdLoader(
        context: Context,
        adUnit: AdUnit
    ): DaroAdLoader<AdUnit, DaroViewAd, DaroAdLoadListener<in DaroViewAd>>

    fun loadAd() {
        Logger.logPlaced(
            "AdView",
            placement,
            "(${this::class.java.simpleName}) loadAd called (isInLoading=${state.value.isInLoading})"
        )

        // A call made while a load is in flight is dropped, not queued.
        if (state.value.isInLoading) {
            return
        }

        validateBeforeLoad()?.let { error ->
            Logger.logPlaced(
                "AdView",
                placement,
                "(${this::class.java.simpleName}) loadAd validation failed: ${error.message}"
            )
            // The flags are not yet set to loading here, so the failure path only notifies the
            // listener.
            onAdLoadFail(error)
            return
        }

        cancelImpressionValidation("LoadRequest")
        // The flag is set before either load path starts, so any loadAd call made meanwhile
        // returns early.
        state.update { it.copy(isInLoading = true) }

        // Prefer a still-valid preloaded ad over a fresh network load
        val preloader = getPreloaderIfExist(adUnit)
        if (preloader != null && preloader.isValid(System.currentTimeMillis())) {
            scope.launch { StatusCollector(preloader, this@DaroAdView).collect() }
        } else {
            adLoader.load()
        }
    }

    private fun startImpressionValidation() {
        // No validation is started while a replacement is loading.
        if (state.value.isInLoading) return

        impressionValidationJob?.cancel()

        // Runs in the owner's lifecycleScope; with no owner the job becomes null and no validation
        // happens.
        impressionValidationJob = lifecycleOwner?.lifecycleScope?.launch {
            ImpressionValidator(this@DaroAdView)()
        }
    }

    private fun cancelImpressionValidation(reason: String) {
        if (impressionValidationJob?.isActive == true) {
            Logger.logPlaced("AdView", placement, "Impression validation cancelled: $reason")
            impressionValidationJob?.cancel()
        }
    }

    fun setListener(adListener: DaroAdViewListener) {
        listener = adListener
    }

    final override fun onAdLoadSuccess(ad: DaroViewAd, adInfo: DaroAdInfo) {
        // Only an Activity context is checked; any other context is treated as usable.
        val isContextValid = when (val currentContext = context) {
            is Activity -> !currentContext.isFinishing && !currentContext.isDestroyed
            else -> true
        }

        if (!isContextValid) {
            // The new ad is discarded without touching state or notifying the listener.
            ad.destroy()
            return
        }

        val previousAd = currentAd
        // The previous ad is kept so it can be destroyed only after the new view is in place.
        currentAd = ad

        ad.setListener(this)
        ad.setPaidEventListener(PaidEventForwarder(this))

        state.update {
            it.copy(
                isAdFilled = true,
                isInLoading = false,
                isCurrentAdImpressed = false
            )
        }

        try {
            val adView = ad.view
            // If the ad's view is already a child, layout and removal are skipped.
            if (adView !in children) {
                adView.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                ).apply { gravity = Gravity.CENTER }

                // Clears every child, not only a previous ad view, so the frame holds one view.
                while (childCount != 0) {
                    val view = getChildAt(0) ?: break
                    removeView(view)
                }

                // A view with another parent must be detached first, since addView throws for a
                // view that already has one.
                when (adView.parent) {
                    null -> addView(adView)
                    else -> {
                        (adView.parent as? ViewGroup)?.removeView(adView)
                        addView(adView)
                    }
                }
            }

            // When the owner is not resumed, validation is left for resume() to start.
            lifecycleOwner?.lifecycle?.currentState?.let { currentState ->
                if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    startImpressionValidation()
                }
            }

            // This is skipped if any earlier step in the block throws, leaving the old ad
            // undestroyed.
            previousAd?.destroy()
        } catch (e: Exception) {
            Logger.logPlaced(
                "AdView",
                placement,
                "Error while removing all views: ${e.message}"
            )
        } finally {
            // The listener hears about the load even when attaching the view failed.
            listener?.onAdLoadSuccess(ad, adInfo)
        }
    }

    final override fun onAdLoadFail(err: DaroAdLoadError) {
        state.update { it.copy(isInLoading = false) }
        listener?.onAdLoadFail(err)
    }

    final override fun onAdClicked(adInfo: DaroAdInfo) {
        listener?.onAdClicked(adInfo)
    }

    final override fun onAdImpression(adInfo: DaroAdInfo) {
        state.update { it.copy(isCurrentAdImpressed = true) }
        // The refresh countdown starts from each impression, not from the load.
        refreshScheduler.scheduleRefresh(refreshSeconds)
        listener?.onAdImpression(adInfo)
    }

    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger.logPlaced(
            "AdView",
            placement,
            "(${this::class.java.simpleName}) Lifecycle event received: $event"
        )

        when (event) {
            // With autoDetectLifecycle off, callers must call pause, resume and destroy
            // themselves.
            Lifecycle.Event.ON_RESUME -> if (autoDetectLifecycle) resume()
            Lifecycle.Event.ON_PAUSE -> if (autoDetectLifecycle) pause()
            Lifecycle.Event.ON_DESTROY -> if (autoDetectLifecycle) destroy()
            else -> Unit
        }
    }

    fun pause() {
        pausedLifecycleState = lifecycleOwner?.lifecycle?.currentState
        Logger.logPlaced(
            "AdView",
            placement,
            "(${this::class.java.simpleName}) paused (lifecycleState=$pausedLifecycleState)"
        )

        // A pending refresh survives a pause taken during a load.
        if (!state.value.isInLoading) {
            refreshScheduler.cancel()
        }
        cancelImpressionValidation("LifecyclePause")
        currentAd?.pause()
        onPause()
    }

    fun resume() {
        // Example: ON_PAUSE stored STARTED, which is below RESUMED, so wasPaused is true. A manual
        // pause stored RESUMED, so it is false. With no prior pause or no owner, the value is null
        // and gives false.
        val wasPaused = pausedLifecycleState?.isAtLeast(Lifecycle.State.RESUMED)?.not() ?: false
        Logger.logPlaced(
            "AdView",
            placement,
            "(${this::class.java.simpleName}) resumed (lifecycleStateWhenPaused=$pausedLifecycleState, wasPausedByLifecycle=$wasPaused)"
        )

        pausedLifecycleState = null

        // Returning from a lifecycle pause reloads instead of reusing the old ad
        if (!state.value.isInLoading && wasPaused) {
            loadAd()
            currentAd?.resume()
            onResume()
            return
        }

        // Example: an ad that is filled but not yet impressed gets no refresh here, because
        // onAdImpression will schedule one.
        if (!state.value.isInLoading &&
            (state.value.isCurrentAdImpressed || !state.value.isAdFilled) &&
            refreshSeconds != 0
        ) {
            refreshScheduler.scheduleRefresh(refreshSeconds)
        }
        currentAd?.let {
            it.resume()

            @Suppress("SENSELESS_COMPARISON")
            val isValidationRunning =
                impressionValidationJob != null && impressionValidationJob?.isActive == true

            // This avoids restarting a validation that is already running for the current ad.
            if (!isValidationRunning) {
                startImpressionValidation()
            }
        }

        onResume()
    }

    open fun onResume() = Unit

    open fun onPause() = Unit

    fun destroy() {
        Logger.logPlaced("AdView", placement, "(${this::class.java.simpleName}) destroyed")
        // The scope is cancelled after the ad, the loader and validation are torn down, which
        // stops any preloader collection still running on it.
        refreshScheduler.cancel()
        currentAd?.destroy()
        currentAd = null
        adLoader.destroy()
        impressionValidationJob?.cancel()
        impressionValidationJob = null
        scope.cancel()
        onDestroy()
    }

    open fun onDestroy() = Unit

    companion object
}
