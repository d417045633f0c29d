/*
 * Starts an app open ad load as a coroutine in the manager's scope and returns the Job, so callers
 * can cancel it. Inside, it waits on SdkInitializer and then builds a loader for the manager's
 * application and adUnit. It attaches an AppOpenLoaderListener and starts the load.
 */
package droom.daro.mediation.appopen

import droom.daro.a.appopen.DaroAppOpenAdManager
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.loader.DaroAppOpenAdLoader
import droom.daro.mediation.init.SdkInitializer
import droom.daro.mediation.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun DaroAppOpenAdManager.loadAdInternal(
    onSuccess: (DaroAppOpenAd, DaroAdInfo) -> Unit,
    onFailure: (DaroAdLoadError) -> Unit,
): Job {
    return scope.launch {
        Logger.logTagged("AppOpenAdManager", "Loading app open ad...")
        // The loader is only created once the SDK reports it is ready.
        SdkInitializer.awaitReady {
            val loader = DaroAppOpenAdLoader(application, adUnit)
            loader.setListener(AppOpenLoaderListener(this@loadAdInternal, onSuccess, onFailure))
            loader.load()
        }
    }
}
