/*
 * Runs as a coroutine body that watches the manager's lifecycle state. On each change to
 * foreground it preloads an app open ad, but only when auto preload is on and no ad is available.
 */
package droom.daro.mediation.appopen

import droom.daro.a.appopen.DaroAppOpenAdManager
import droom.daro.mediation.init.AppLifecycleState
import droom.daro.mediation.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach

internal class AppOpenObserveLambda (
    private val manager: DaroAppOpenAdManager
): suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope)  {
        manager
            .lifecycleObserver
            .state
            .onEach { Logger.log("app lifecycle state: ${it.name}") }
            .collectLatest { it.takeIf { state -> state == AppLifecycleState.FOREGROUND }
                ?.takeIf { manager.autoPreload }
                ?.takeIf { !manager.isAdAvailable }
                ?.also { Logger.logTagged("AppOpenAdManager", "App moved to foreground and no valid ad cached, loading ad...") }
                ?.run { manager.preload() }
            }
    }
}
