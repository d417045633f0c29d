/*
 * Starts the init of each mediation network SDK of the adapter concurrently, then initializes
 * Admob, and logs one remote client event for the outcome. Results are split into failures and
 * skips. With no failure, success is logged with the skipped results joined by commas, or null if
 * none were skipped. Otherwise failure is logged with the failed results.
 */
package droom.daro.mediation.init

import android.app.Application
import droom.daro.SDKConfig
import droom.daro.a.DaroAdapterImpl
import droom.daro.mediation.adevents.RemoteAdEventLogger
import droom.daro.mediation.network.AdmobManager
import droom.daro.mediation.network.FailedResult
import droom.daro.mediation.network.SkippedResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class MediationInitLambda (
    private val adapter: DaroAdapterImpl,
    private val application: Application,
    private val config: SDKConfig
): suspend CoroutineScope.() -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adapter.adNetworksSdk
            .map { network -> scope.async {
                with(adapter) { network.initSafely(application, config) }
            }}
            .awaitAll()
            .toMutableList()
            .also { wrapped -> wrapped += with(adapter) { AdmobManager.initSafely(application, config) } }
            .let { wrapped -> wrapped.filterIsInstance<FailedResult>() to wrapped.filterIsInstance<SkippedResult>() }
            .let { (failures, skipped) -> when {
                failures.isEmpty() -> RemoteAdEventLogger.logClientEvent(
                    "client_sdk_init_succeeded",
                    "mediation",
                    if (skipped.isNotEmpty()) skipped.joinToString(", ") { wrapped -> wrapped.toString() } else null
                )
                else -> RemoteAdEventLogger.logClientEvent(
                    "client_sdk_init_failed",
                    "mediation",
                    failures.joinToString(", ") { wrapped -> wrapped.toString() }
                )
            }}
    }
}
