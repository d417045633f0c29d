/*
 * Bridges the MobileAds init listener to a suspended coroutine: when initialization completes, it
 * applies the mute setting and resumes the waiting caller once with a marker.
 */
package droom.daro.mediation.network

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import droom.daro.SDKConfig
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AdmobInitCallback(private val continuation: CancellableContinuation<MediationMarker>, private val config: SDKConfig): OnInitializationCompleteListener {
    override fun onInitializationComplete(it: InitializationStatus) {
        // isActive is false once the coroutine was cancelled or resumed, so nothing is done then.
        if (continuation.isActive) {
            MobileAds.setAppMuted(config.setAppMuted)
            continuation.resume(
                when (MobileAds.getInitializationStatus()?.adapterStatusMap?.get(MobileAds::class.java.name)?.initializationState) {
                    null -> FailedResult("MobileAds initialization status not available")
                    else -> NoOpMediationPlugin
                }
            )
        }
    }
}
