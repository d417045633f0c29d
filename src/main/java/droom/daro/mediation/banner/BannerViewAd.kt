/*
 * Wraps a loaded banner view as a DaroViewAd, passing resume, pause and destroy through to the
 * view. Constructing it replaces the view's ad listener with a BannerEventListener, so impressions
 * and clicks go to externalListener and adListenerForEventLog.
 */
package droom.daro.mediation.banner

import android.view.View
import com.google.android.gms.ads.BaseAdView
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroViewAd

public class BannerViewAd(
    view: BaseAdView,
    public val adListenerForEventLog: DaroAdListener,
    private val onDestroy: (() -> Unit)?
) : DaroViewAd() {

    public val adView: BaseAdView = view

    /**
     * Null until setListener is called; until then events reach only the event-log listener.
     */
    internal var externalListener: DaroAdListener? = null

    init {
        adView.adListener = BannerEventListener(this)
    }

    override fun resume() {
        adView.resume()
    }

    override fun pause() {
        adView.pause()
    }

    override fun destroy() {
        // The cleanup callback runs before the view is destroyed; it is null when the loader has
        // nothing to release.
        onDestroy?.invoke()
        adView.destroy()
    }

    override fun setPaidEventListenerInternal(listener: (value: Int, currency: String, precision: Int) -> Unit) {
        adView.onPaidEventListener = PaidEventForwarder(listener)
    }

    override fun setListener(listener: DaroAdListener) {
        externalListener = listener
    }

    override val view: View
        get() = adView
}
