/*
 * Loads a Prebid-rendered banner for AdMob mediation by following a chain of keys. The request key
 * comes from the mediation extras and selects a Bundle popped from SharedExtrasHolder. That Bundle
 * holds a response id, which selects a BidResponse popped from BidResponseCache. Any missing link
 * fails the AdMob callback with a numbered error. Otherwise a DisplayView is built with a
 * BannerListener that reports back to AdMob.
 */
package droom.daro.a.prebid.adapter

import androidx.annotation.Keep
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import droom.daro.a.prebid.SharedExtrasHolder
import droom.daro.mediation.logging.Logger
import org.prebid.mobile.admob.PrebidBaseAdapter
import org.prebid.mobile.api.data.AdFormat
import org.prebid.mobile.api.rendering.DisplayView
import org.prebid.mobile.configuration.AdUnitConfiguration
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse
import org.prebid.mobile.rendering.bidding.display.BidResponseCache
import org.prebid.mobile.rendering.bidding.listeners.DisplayViewListener

@Keep
class DaroPrebidBannerAdapter : PrebidBaseAdapter() {

    companion object {
        private const val TAG = "DaroPrebidBanner"
        private const val ERROR_DOMAIN = "droom.daro.prebid"
        const val EXTRA_REQUEST_KEY = "DaroPrebidBannerRequestKey"
        const val EXTRA_RESPONSE_ID = "PrebidBannerAdapterExtraId"
    }

    /**
     * Holds the view created by the most recent load that passed every lookup step.
     */
    var adView: DisplayView? = null
    var adMobBannerListener: MediationBannerAdCallback? = null
    /**
     * Logs the message and wraps it in an AdError under the prebid domain. In loadBannerAd, codes
     * 1 to 3 mark which lookup step failed.
     */
    fun adError(code: Int, message: String): AdError {
        Logger.log("DaroPrebidBanner: $message")
        return AdError(code, message, "droom.daro.prebid")
    }

    private fun createDisplayViewListener(
        response: BidResponse,
        adMobLoadListener: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
    ): DisplayViewListener {
        return BannerListener(this, adMobLoadListener, response)
    }

    /**
     * Both pops consume their entries. A second load with the same request key therefore finds no
     * Bundle, gets a null response id and fails with code 2.
     */
    override fun loadBannerAd(
        configuration: MediationBannerAdConfiguration,
        adMobLoadListener: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
    ) {
        // 1) 요청 키 획득
        val requestKey = configuration
            .mediationExtras
            .getString(EXTRA_REQUEST_KEY)
            ?: return adMobLoadListener.onFailure(
                adError(1, "Request key is null")
            )

        // 2) SharedExtrasHolder에서 Bundle 꺼내기
        val bundle = SharedExtrasHolder.pop(requestKey)

        // 3) Bundle에서 응답 ID 꺼내기
        val responseId = bundle
            ?.getString("PrebidBannerAdapterExtraId")
            ?: return adMobLoadListener.onFailure(
                adError(2, "Prebid response not ready")
            )

        // 4) BidResponseCache에서 BidResponse 객체 꺼내기
        val response = BidResponseCache
            .getInstance()
            .popBidResponse(responseId)
            ?: return adMobLoadListener.onFailure(
                adError(3, "No bid response for id: $responseId")
            )

        // 5) AdUnitConfiguration 설정
        val adUnitConfig = AdUnitConfiguration().apply {
            // Only the format is set here; the content to render comes from the cached BidResponse
            // passed to DisplayView.
            setAdFormat(AdFormat.BANNER)
        }

        // 6) Listener 생성 (BannerListener)
        val bannerListenerPrebid = createDisplayViewListener(
            response,
            adMobLoadListener
        )

        // 7) DisplayView 생성 (Prebid 내부 렌더링 뷰)
        adView = DisplayView(
            configuration.context,
            bannerListenerPrebid,
            adUnitConfig,
            response
        )
    }

}
