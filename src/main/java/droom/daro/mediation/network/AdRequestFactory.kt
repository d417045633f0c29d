package droom.daro.mediation.network

import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest

import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.model.DaroMediationType

/**
 * Ad request factory.
 *
 * Creates the [AdRequest] for the mediation type (Google Ad Manager or AdMob) and applies the
 * ad networks' extras (through [NetworkExtrasProvider]).
 */
internal object AdRequestFactory {

    /**
     * Creates an ad request.
     *
     * @param context the app's Context
     * @param unit the ad unit
     * @param mediationType the mediation type (DaroG → Ad Manager, any other → AdMob)
     * @return the configured AdRequest
     */
    fun createAdRequest(
        context: Context,
        unit: DaroDefaultAdUnit,
        mediationType: DaroMediationType
    ): AdRequest {
        return if (mediationType == DaroMediationType.DaroG) {
            AdManagerAdRequest.Builder().let { builder ->
                AdRequestExtras.applyNetworkExtras(builder, context, unit).build()
            }
        } else {
            AdRequest.Builder().let { builder ->
                AdRequestExtras.applyNetworkExtras(builder, context, unit).build()
            }
        }
    }
}
