/*
 * Wraps one loaded Admob app open ad as a DaroAppOpenAd and exposes show, paid-event and listener
 * hooks over it. Construction binds an AppOpenFullScreenCallback to the ad, which reports events
 * back through this object's listeners and adds or removes it in the shared activeAds list.
 */
package droom.daro.mediation.appopen

import android.app.Activity
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.mediation.error.LoadedAdInfo

/** Class that holds ad data for a pre-loaded Admob app open ad.
 *
 * @property ad Reference to the admob app open ad.
 * @property adListenerForEventLog Instance created for event logging.
 */
internal class DaroAAppOpenAd (
    private val ad: AppOpenAd,
    val adListenerForEventLog: DaroAdListener,
): DaroAppOpenAd() {

    /**
     * This is set at construction, so event logging still works when setListener is never called.
     */
    init {
        ad.fullScreenContentCallback = AppOpenFullScreenCallback(this)
    }

    internal var listener: DaroAppOpenAdListener? = null

    companion object {
        /** App open ads that are currently being shown. */
        val activeAds = mutableListOf<DaroAAppOpenAd>()
    }

    override val adInfo: DaroAdInfo
        get() = LoadedAdInfo(ad.responseInfo)

    /**
     * runOnUiThread runs the block at once on the UI thread and otherwise posts it there.
     */
    override fun show(activity: Activity) {
        activity.runOnUiThread {
            ad.show(activity)
        }
    }

    override fun destroy() {
        activeAds -= this
    }

    /**
     * This replaces any earlier paid-event listener on the ad and passes on the micros value,
     * currency code and precision type.
     */
    override fun setPaidEventListenerInternal(listener: (micro: Int, currency: String, precision: Int) -> Unit) {
        ad.onPaidEventListener = OnPaidEventListener {
            listener(it.valueMicros.toInt(), it.currencyCode, it.precisionType)
        }
    }

    override fun setListener(listener: DaroAppOpenAdListener) {
        this.listener = listener
    }

    override fun toString(): String {
        return "DaroAAppOpenAd(ad=$ad, adListenerForEventLog=$adListenerForEventLog)"
    }

    /**
     * Equality and hash use only the ad and the event-log listener, so changing listener does not
     * affect removal from activeAds.
     */
    override fun hashCode(): Int {
        return 31*ad.hashCode() + adListenerForEventLog.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DaroAAppOpenAd) return false
        if (ad != other.ad) return false
        if (adListenerForEventLog != other.adListenerForEventLog) return false

        return true
    }
}
