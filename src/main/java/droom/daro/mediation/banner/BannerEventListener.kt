/*
 * Relays a banner view's impressions and clicks to the app's optional listener and the event-log
 * listener, both receiving one LoadedAdInfo built from the view's response info.
 */
package droom.daro.mediation.banner

import com.google.android.gms.ads.AdListener
import droom.daro.mediation.error.LoadedAdInfo

public class BannerEventListener(public val viewAd: BannerViewAd) : AdListener() {
    override fun onAdImpression() {
        // Events that arrive before the view has response info are dropped, not reported.
        viewAd.adView.responseInfo?.let {
            val loadedAdInfo = LoadedAdInfo(it)
            viewAd.externalListener?.onAdImpression(loadedAdInfo)
            viewAd.adListenerForEventLog.onAdImpression(loadedAdInfo)
        }
    }

    override fun onAdClicked() {
        viewAd.adView.responseInfo?.let {
            val loadedAdInfo = LoadedAdInfo(it)
            viewAd.externalListener?.onAdClicked(loadedAdInfo)
            viewAd.adListenerForEventLog.onAdClicked(loadedAdInfo)
        }
    }
}
