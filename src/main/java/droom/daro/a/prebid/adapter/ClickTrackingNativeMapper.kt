/*
 * Extends the Prebid native mapper so that AdMob's load listener is wrapped before the parent
 * configures the ad. Passing this mapper into NativeLoadCallback lets the click event it was built
 * with reach the per-ad callback, which fires that event on each reported click.
 */
package droom.daro.a.prebid.adapter

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import droom.daro.mediation.prebid.click.ClickEvent
import org.prebid.mobile.PrebidNativeAd
import org.prebid.mobile.admob.PrebidNativeAdMapper

class ClickTrackingNativeMapper(
    nativeAd: PrebidNativeAd,
    val clickEvent: ClickEvent?,
) : PrebidNativeAdMapper(nativeAd) {

    override fun configure(
        configuration: MediationNativeAdConfiguration,
        adMobLoadListener: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
    ) {
        super.configure(configuration, NativeLoadCallback(adMobLoadListener, this))
    }
}
