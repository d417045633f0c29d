/*
 * Builds one Retrofit tracking API in initialize and fires each click URL on an IO coroutine,
 * logging failures instead of throwing.
 */
package droom.daro.mediation.tracking

import droom.daro.core.prebid.tracking.PrebidTrackingApi
import droom.daro.mediation.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/**
 * Fires Prebid click tracking URLs. Clicks before [initialize] are dropped.
 */
object PrebidClickTracker {
    /**
     * SupervisorJob keeps one failed launch from cancelling the shared scope for later clicks.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var api: PrebidTrackingApi? = null

    fun initialize(serverHost: String) {
        api = Retrofit.Builder()
            .baseUrl(serverHost.trimEnd('/') + "/")
            .build()
            .create(PrebidTrackingApi::class.java)
    }

    fun track(url: String) {
        val trackingApi = api ?: return Logger.log("PrebidClickTracker: not initialized, click dropped")
        scope.launch {
            runCatching { trackingApi.track(url) }
                .onFailure { Logger.log("PrebidClickTracker: click tracking failed: ${it.message}") }
        }
    }
}
