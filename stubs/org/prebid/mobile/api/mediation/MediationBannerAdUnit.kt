/* Stand-in for Prebid Mobile's mediation banner ad unit: no Prebid server stands in, so no bid comes. */
package org.prebid.mobile.api.mediation

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.prebid.mobile.AdSize
import org.prebid.mobile.admob.AdMobMediationBannerUtils
import org.prebid.mobile.api.data.FetchDemandResult

fun interface OnFetchDemandResult {
    fun onComplete(result: FetchDemandResult)
}

class MediationBannerAdUnit(context: Context, val configId: String, val size: AdSize, val utils: AdMobMediationBannerUtils) {
    var isDestroyed = false
        private set

    fun fetchDemand(listener: OnFetchDemandResult) {
        Handler(Looper.getMainLooper()).post { listener.onComplete(FetchDemandResult.NO_BIDS) }
    }

    fun destroy() {
        isDestroyed = true
    }
}
