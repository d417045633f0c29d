/*
 * Serves a Prebid native ad through AdMob mediation. loadNativeAd pops the Bundle stored under the
 * request key and reads its cache id. It then asks DaroPrebidNativeAdFactory for the ad, fires its
 * win event and lets ClickTrackingNativeMapper complete the AdMob callback. Each missing step
 * fails the callback instead.
 */
package droom.daro.a.prebid.adapter

import androidx.annotation.Keep
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import droom.daro.a.prebid.SharedExtrasHolder
import droom.daro.mediation.logging.Logger
import org.prebid.mobile.DaroPrebidNativeAdFactory
import org.prebid.mobile.admob.PrebidBaseAdapter
import org.prebid.mobile.rendering.bidding.events.EventsNotifier

@Keep
class DaroPrebidNativeAdapter : PrebidBaseAdapter() {

    companion object {
        /** mediation extras 에서 SharedExtrasHolder 요청 키를 꺼낼 때 쓰는 key */
        const val EXTRA_REQUEST_KEY = "DaroPrebidNativeRequestKey"

        private const val TAG = "DaroPrebidNative"
        private const val ERROR_DOMAIN = "droom.daro.prebid"
    }

    /** 표준화된 AdError 생성 */
    private fun adError(code: Int, message: String): AdError {
        // In loadNativeAd, codes 1 to 4 identify which lookup step failed.
        Logger.log("$TAG: $message")
        return AdError(code, message, ERROR_DOMAIN)
    }

    override fun loadNativeAd(
        configuration: MediationNativeAdConfiguration,
        adMobLoadListener: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
    ) {
        // 1) SharedExtrasHolder에서 Bundle 꺼내기
        val requestKey = configuration.mediationExtras.getString(EXTRA_REQUEST_KEY)
            ?: return adMobLoadListener.onFailure(adError(1, "Request key is null"))

        // Popping removes the Bundle, so a repeated load with the same key fails here with code 2.
        // Unlike the banner adapter, a missing Bundle is reported apart from a missing id, which
        // gets code 3.
        val bundle = SharedExtrasHolder.pop(requestKey)
            ?: return adMobLoadListener.onFailure(adError(2, "Prebid response not ready"))

        // 2) Bundle에서 cacheId 꺼내기
        val cacheId = bundle.getString("NativeAdUnitCacheId")
            ?: return adMobLoadListener.onFailure(adError(3, "Prebid cacheId missing"))

        // 3) PrebidNativeAd 생성
        val prebidResult = DaroPrebidNativeAdFactory.create(cacheId)
            ?: return adMobLoadListener.onFailure(
                adError(4, "PrebidNativeAd null for cacheId: $cacheId")
            )

        // 4) Prebid win 이벤트 알림
        EventsNotifier.notify(prebidResult.nativeAd.winEvent)

        // 5) ClickTrackingNativeMapper 로 설정
        ClickTrackingNativeMapper(prebidResult.nativeAd, prebidResult.clickEvent).configure(configuration, adMobLoadListener);
    }

}
