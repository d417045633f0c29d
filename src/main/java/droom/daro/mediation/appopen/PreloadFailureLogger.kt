/*
 * Failure callback for preloads: it only logs the error message and notifies no listener.
 */
package droom.daro.mediation.appopen

import droom.daro.core.model.DaroAdLoadError
import droom.daro.mediation.logging.Logger

internal object PreloadFailureLogger : (DaroAdLoadError) -> Unit {
    override fun invoke(error: DaroAdLoadError) {
        Logger.logTagged("AppOpenAdManager", "app open ad preload failed: ${error.message}")
    }
}
