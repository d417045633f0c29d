/*
 * Wraps the AdMob native load callback so that failures pass through unchanged, while a success
 * hands back a click-tracking callback around AdMob's own. The mapper supplies the click event,
 * and it is read only at success time, so whatever value the mapper holds then is the one that
 * gets used.
 */
package droom.daro.a.prebid.adapter

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper

class NativeLoadCallback(
    private val delegate: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
    private val mapper: ClickTrackingNativeMapper,
) : MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> {

    override fun onFailure(error: AdError) {
        delegate.onFailure(error)
    }

    override fun onFailure(errorMessage: String) {
        delegate.onFailure(errorMessage)
    }

    override fun onSuccess(result: UnifiedNativeAdMapper): MediationNativeAdCallback? {
        return ClickTrackingNativeCallback(
            delegate = delegate.onSuccess(result),
            clickEvent = mapper.clickEvent,
        )
    }
}
