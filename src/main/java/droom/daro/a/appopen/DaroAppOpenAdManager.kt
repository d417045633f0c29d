/*
 * Manages one cached app open ad for an Application, covering loading, showing and teardown.
 * Builder requires an ad unit and creates the manager. Creating the manager registers a process
 * lifecycle observer and launches an observing coroutine on a main-thread scope. loadAd, preload
 * and loadAdInternal each launch a load coroutine built from this manager and hand it callbacks.
 * isAdAvailable and showIfAvailable read the cached ad; the latter shows it only if it is present
 * and unexpired, routing its events through a forwarder tied to this manager. destroy detaches the
 * observer, cancels any pending load job and destroys the held ad.
 */
package droom.daro.a.appopen

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.listener.DaroAppOpenAdLoaderListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.mediation.appopen.LoadSuccessForwarder
import droom.daro.mediation.appopen.AppOpenAdEventForwarder
import droom.daro.mediation.appopen.AppOpenObserveLambda
import droom.daro.mediation.appopen.CachedAppOpenAd
import droom.daro.mediation.appopen.LoadFailForwarder
import droom.daro.mediation.appopen.loadAdInternal
import droom.daro.mediation.appopen.preloadGuard
import droom.daro.mediation.init.AppStateObserver
import droom.daro.mediation.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * App open ad manager for Daro ads.
 * 
 * Simple usage:
 * ```kotlin
 * appOpenAdManager = DaroAppOpenAdManager.Builder(application)
 *     .setAdUnit(adUnit)
 *     .setAppOpenAdLoaderListener(this)
 *     .setAppOpenAdListener(this)
 *     .build()
 * ```
 */
public class DaroAppOpenAdManager private constructor(
    internal val application: Application,
    internal val adUnit: DaroAppOpenAdUnit
) {
    
    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope, so a failed load does
     * not stop the observer coroutine or later loads. Dispatchers.Main runs every launched block
     * on the main thread.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    internal val mutex = Mutex()
    
    /**
     * The single held ad. destroy sets it back to null, after which isAdAvailable returns false
     * and showIfAvailable reports a failure.
     */
    internal var currentAd: CachedAppOpenAd? = null
    internal var loadJob: Job? = null
    
    /**
     * Anyone can read this, but the setter is internal, so only code in this module can change it.
     * showIfAvailable refuses to show while it is true.
     */
    var isShowingAd = false
        internal set
    
    internal val autoPreload = true
    
    internal val lifecycleObserver = AppStateObserver()
    
    
    internal var loaderListener: DaroAppOpenAdLoaderListener? = null
    internal var adListener: DaroAppOpenAdListener? = null

    
    init {
        // The observer starts receiving process lifecycle events as soon as the manager exists.
        // destroy removes this same instance, which is why it is kept in a field.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        
        // Launched once per manager, with this manager as its only input.
        scope.launch(block = AppOpenObserveLambda(this))
    }
    
    /**
     * Set listener for app open ad loading events
     */
    public fun setAppOpenAdLoaderListener(listener: DaroAppOpenAdLoaderListener) {
        this.loaderListener = listener
    }
    
    /**
     * Set listener for app open ad display events
     */
    public fun setAppOpenAdListener(listener: DaroAppOpenAdListener) {
        this.adListener = listener
    }
    
    /**
     * Load app open ad
     */
    public fun loadAd() {
        // The flag is raised before the coroutine is launched, so it is already true when loadAd
        // returns.
        isLoading = true
        val successCallback = LoadSuccessForwarder(this)
        val failureCallback = LoadFailForwarder(this)
        
        // loadAdInternal launches the same load coroutine, so public and internal loads differ
        // only in the callbacks they pass.
        loadAdInternal(successCallback, failureCallback)
    }
    
    internal var isLoading = false
    
    /**
     * Starts loading the next ad in the background
     */
    internal fun preload() {
        Logger.logTagged(TAG, "Auto preloading next ad...")
        // Unlike loadAd, this path leaves isLoading untouched.
        scope.launch { preloadGuard() }
    }
    
    /**
     * Destroy this app open ad manager and clean up resources
     */
    public fun destroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        
        // Clearing both references means a later isAdAvailable or showIfAvailable sees no ad.
        loadJob?.cancel()
        loadJob = null
        
        currentAd?.ad?.destroy()
        currentAd = null
        
    }
    
    /**
     * Check if an app open ad is available and not expired
     */
    public val isAdAvailable: Boolean
        get() {
            // A null cache yields false without any expiry check; otherwise the answer is the
            // cached ad's own expiry test.
            val cachedAd = currentAd ?: return false
            return !CachedAppOpenAd.isExpired(cachedAd)
        }
    
    /**
     * Show app open ad if available
     */
    public fun showIfAvailable(activity: Activity): Boolean {
        // A show request made while an ad is on screen is reported to adListener with the current
        // ad's info, or with DaroAdInfo.EMPTY when none is cached.
        if (isShowingAd) {
            adListener?.onFailedToShow(
                currentAd?.ad?.adInfo ?: DaroAdInfo.EMPTY,
                DaroAdDisplayFailError("Ad is already showing")
            )
            return false
        }
        
        val cachedAd = currentAd
        // A missing or expired ad is reported as a show failure and returns false; no load is
        // started from here.
        if (cachedAd == null || CachedAppOpenAd.isExpired(cachedAd)) {
            adListener?.onFailedToShow(
                cachedAd?.ad?.adInfo ?: DaroAdInfo.EMPTY,
                DaroAdDisplayFailError("No ad is loaded, or the loaded ad has expired")
            )
            return false
        }
        
        // The forwarder is attached just before show so the ad's display events reach this
        // manager. The method returns true as soon as show is called.
        cachedAd.ad.setListener(AppOpenAdEventForwarder(this, cachedAd.ad))
        cachedAd.ad.show(activity)
        return true
    }
    
    
    /**
     * Builder for DaroAppOpenAdManager
     */
    public class Builder(private val application: Application) {
        private var adUnit: DaroAppOpenAdUnit? = null
        private var loaderListener: DaroAppOpenAdLoaderListener? = null
        private var adListener: DaroAppOpenAdListener? = null
        
        /**
         * Set the app open ad unit
         */
        public fun setAdUnit(adUnit: DaroAppOpenAdUnit): Builder {
            this.adUnit = adUnit
            return this
        }
        
        /**
         * Set listener for app open ad loading events
         */
        public fun setAppOpenAdLoaderListener(listener: DaroAppOpenAdLoaderListener): Builder {
            this.loaderListener = listener
            return this
        }
        
        /**
         * Set listener for app open ad display events
         */
        public fun setAppOpenAdListener(listener: DaroAppOpenAdListener): Builder {
            this.adListener = listener
            return this
        }
        
        /**
         * Build the manager instance
         */
        public fun build(): DaroAppOpenAdManager {
            // The ad unit is the only required setting. Building without one throws
            // IllegalArgumentException before any manager, observer or coroutine exists.
            val finalAdUnit = adUnit ?: throw IllegalArgumentException("AdUnit is required")
            
            val manager = DaroAppOpenAdManager(
                application = application,
                adUnit = finalAdUnit
            )
            
            // Listeners the caller never set stay null on the manager, which is why every callback
            // site uses a safe call.
            loaderListener?.let { manager.setAppOpenAdLoaderListener(it) }
            adListener?.let { manager.setAppOpenAdListener(it) }
            
            return manager
        }
    }
    
    public companion object {
        const val TAG = "AppOpenAdManager"
        const val DEFAULT_EXPIRATION_HOURS = 4L
    }
}
