/*
 * Prepares an AdMob banner request that carries Prebid demand for DaroPrebidBannerAdapter. Each
 * fetch makes a fresh request key, stores a network extras bundle under that key in
 * SharedExtrasHolder, attaches the same bundle to the AdMob request and starts Prebid demand
 * fetching against it. The returned BannerRequest must be closed to drop the stored extras and
 * destroy the Prebid ad unit.
 */
package droom.daro.mediation.prebid.fetch

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import droom.daro.a.prebid.SharedExtrasHolder
import droom.daro.a.prebid.adapter.DaroPrebidBannerAdapter
import droom.daro.core.model.DaroBannerSize
import droom.daro.mediation.logging.Logger
import org.prebid.mobile.AdSize
import org.prebid.mobile.admob.AdMobMediationBannerUtils
import org.prebid.mobile.api.data.FetchDemandResult
import org.prebid.mobile.api.mediation.MediationBannerAdUnit
import java.util.UUID

class BannerFetcher(
    private val context: Context,
    private val configId: String,
    private val bannerSize: DaroBannerSize,
) {
    /**
     * Key of the most recent fetch. Only this one is tracked, so the next fetch can remove its
     * extras from SharedExtrasHolder even if it was never closed.
     */
    private var lastRequestKey: String? = null

    fun fetch(
        admobView: AdView,
        requestBuilder: AdRequest.Builder,
    ): BannerRequest {
        lastRequestKey?.let(SharedExtrasHolder::pop)
        val networkExtras = Bundle()
        val requestKey = UUID.randomUUID().toString()
        lastRequestKey = requestKey
        // The key is put into the bundle before storing, so whoever receives these extras carries
        // the key under which the entry was stored.
        networkExtras.putString("DaroPrebidBannerRequestKey", requestKey)
        SharedExtrasHolder.store(requestKey, networkExtras)

        // Registering the bundle under the adapter class routes it to DaroPrebidBannerAdapter in
        // the AdMob request.
        requestBuilder.addNetworkExtrasBundle(DaroPrebidBannerAdapter::class.java, networkExtras)

        val bannerUtils = AdMobMediationBannerUtils(networkExtras, admobView)

        val adUnit = MediationBannerAdUnit(
            context,
            configId,
            AdSize(
                bannerSize.width,
                bannerSize.height,
            ),
            bannerUtils,
        )
        // fetchDemand gets only a logging callback, and nothing here waits on its result before
        // the request is built.
        adUnit.fetchDemand(::logFetchResult)
        val admobRequest = requestBuilder.build()

        // return request and teardown callback combined into one object
        return BannerRequest(
            adRequest = admobRequest,
            teardown = AutoCloseable { destroyAdUnit(requestKey, adUnit) },
        )
    }

    companion object {
        private fun logFetchResult(result: FetchDemandResult) {
            Logger.log("PrebidBannerFetcher: Prebid Banner fetchDemand result: $result")
        }

        @Suppress("TooGenericExceptionCaught")
        private fun BannerFetcher.destroyAdUnit(
            requestKey: String,
            adUnit: MediationBannerAdUnit,
        ) {
            SharedExtrasHolder.pop(requestKey)
            runCatching {
                // A failure in destroy is logged instead of propagating to whoever closes the
                // request. The extras were already removed before it.
                adUnit.destroy()
            }.onFailure { throwable ->
                Logger.log("PrebidBannerFetcher: failed to destroy prebidAdUnit: ${throwable.message}")
            }
        }
    }
}
