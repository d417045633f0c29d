/*
 * Starts a preload unless isAdAvailable is already true. The mutex makes concurrent callers check
 * and replace loadJob one at a time.
 */
package droom.daro.mediation.appopen

import droom.daro.a.appopen.DaroAppOpenAdManager
import droom.daro.mediation.logging.Logger
import kotlinx.coroutines.sync.withLock

internal suspend fun DaroAppOpenAdManager.preloadGuard() {
    mutex.withLock {
        if (isAdAvailable) {
            Logger.logTagged(
                "AppOpenAdManager",
                "Preload skipped: valid ad already cached",
            )
            return
        }
        // Replace any preload still in flight with a fresh one.
        loadJob?.cancel()
        // Preload results are only logged here, because AppOpenLoaderListener has already cached
        // the ad by then.
        loadJob =
            loadAdInternal(
                onSuccess = PreloadSuccessLogger,
                onFailure = PreloadFailureLogger,
            )
    }
}
