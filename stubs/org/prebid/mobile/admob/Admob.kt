/* Stand-in for Prebid Mobile's AdMob adapters (org.prebid.mobile.admob): base adapter, native mapper, banner utils. */
package org.prebid.mobile.admob

import android.os.Bundle
import android.view.View
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import org.prebid.mobile.PrebidNativeAd

abstract class PrebidBaseAdapter : Adapter()

/** Maps the Prebid native ad's assets onto AdMob's native ad, reports it loaded, and reports its clicks. */
open class PrebidNativeAdMapper(private val nativeAd: PrebidNativeAd) : UnifiedNativeAdMapper() {
    private var adCallback: MediationNativeAdCallback? = null

    open fun configure(
        configuration: MediationNativeAdConfiguration,
        adMobLoadListener: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
    ) {
        headline = nativeAd.title
        body = nativeAd.description
        callToAction = nativeAd.callToAction
        adCallback = adMobLoadListener.onSuccess(this)
    }

    override fun handleClick(view: View) {
        adCallback?.reportAdClicked()
    }
}

class AdMobMediationBannerUtils(val extras: Bundle, val adView: AdView)
