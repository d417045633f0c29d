/*
 * Starts Prebid in three stages: a config check, then an asynchronous SDK start on the main thread
 * bridged into this coroutine, then setup of the ORTB SDK identity and of the click tracker with
 * the same server host. Each exit returns a marker: SkippedResult, FailedResult or
 * NoOpMediationPlugin. The consent and COPPA overrides do nothing.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import droom.daro.SDKConfig
import droom.daro.a.Daro
import droom.daro.mediation.config.PrebidConfigHolder
import droom.daro.mediation.config.TargetingConfigurator
import droom.daro.mediation.tracking.PrebidClickTracker
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.api.data.InitializationStatus
import org.prebid.mobile.rendering.listeners.SdkInitializationListener

/**
 * Initializes the Prebid mobile SDK from [PrebidConfigHolder.config]. Skips when the
 * account id or the server host is not configured.
 */
object PrebidSdkManager : MediationAdapter {
    override val name: String
        get() = "PrebidSdkManager"

    override suspend fun initialize(
        application: Application,
        config: SDKConfig,
    ): MediationMarker {
        // Reads the volatile holder once, so the checks and every later use see the same settings
        // snapshot.
        val state = PrebidConfigHolder.config
        if (state.accountId.isBlank() || state.serverHost.isBlank()) {
            return SkippedResult("Prebid accountId/serverHost not configured")
        }

        PrebidMobile.setPrebidServerAccountId(state.accountId)
        // The auction path is appended directly to the host string, with no separator handling.
        val initEndpoint = state.serverHost + "/openrtb2/auction"
        val initialized =
            withContext(Dispatchers.Main) {
                // Suspends until the listener fires; the isActive check prevents a resume after
                // cancellation, and only SUCCEEDED maps to true.
                suspendCancellableCoroutine<Boolean> { continuation ->
                    PrebidMobile.initializeSdk(
                        application.applicationContext,
                        initEndpoint,
                        SdkInitializationListener { status ->
                            if (continuation.isActive) {
                                continuation.resume(status == InitializationStatus.SUCCEEDED)
                            }
                        },
                    )
                }
            }

        // Any status other than succeeded stops here, so targeting and the click tracker are set
        // up only after a successful start.
        if (!initialized) {
            return FailedResult("PrebidMobile.initializeSdk returned non-SUCCEEDED")
        }

        TargetingConfigurator.applySdkVersion(Daro.SDK_VERSION)
        PrebidClickTracker.initialize(state.serverHost)
        return NoOpMediationPlugin
    }

    override fun grantGdpr(
        context: Context,
        consentString: String,
    ) {
        // no-op
    }

    override fun rejectGdpr(
        context: Context,
        consentString: String,
    ) {
        // no-op
    }

    override fun grantCCPA(
        context: Context,
        consentString: String,
    ) {
        // no-op
    }

    override fun rejectCCPA(
        context: Context,
        consentString: String,
    ) {
        // no-op
    }

    override fun grantCOPPA(context: Context) {
        // no-op
    }

    override fun rejectCOPPA(context: Context) {
        // no-op
    }
}
