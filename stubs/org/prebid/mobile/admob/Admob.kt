/* Stand-in for Prebid Mobile's AdMob adapters (org.prebid.mobile.admob): base adapter, native mapper, banner utils. */
package org.prebid.mobile.admob

import android.os.Bundle
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import org.prebid.mobile.PrebidNativeAd

abstract class PrebidBaseAdapter : Adapter()

/** Maps the Prebid native ad's assets onto AdMob's native ad and reports it loaded. */
open class PrebidNativeAdMapper(private val nativeAd: PrebidNativeAd) : UnifiedNativeAdMapper() {
    open fun configure(
        configuration: MediationNativeAdConfiguration,
        adMobLoadListener: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
    ) {
        headline = nativeAd.title
        body = nativeAd.description
        callToAction = nativeAd.callToAction
        adMobLoadListener.onSuccess(this)
    }
}

class AdMobMediationBannerUtils(val extras: Bundle, val adView: AdView)
