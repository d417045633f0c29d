/*
 * Wraps a loaded InterstitialAd as a DaroInterstitialAd, holding the event-log listener from load
 * time and an optional caller listener. Show, paid events and destroy delegate to the SDK ad or
 * the shared activeAds list, while InterstitialAdCallback turns SDK events into listener calls.
 */
package droom.daro.mediation.interstitial

import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroInterstitialAdListener
import droom.daro.core.model.DaroInterstitialAd

public class MediationInterstitialAd(
  public val ad: InterstitialAd,
  public val adListenerForEventLog: DaroAdListener,
) : DaroInterstitialAd() {

  @JvmField
  public var listener: DaroInterstitialAdListener? = null

  init {
    // Set in init, so SDK events are routed before show can be called.
    ad.fullScreenContentCallback = InterstitialAdCallback(this)
  }

  override fun show(activity: Activity) {
    // runOnUiThread runs the block at once when already on the UI thread and posts it there
    // otherwise, so ad.show always runs on the UI thread.
    activity.runOnUiThread {
      showAd(this, activity)
    }
  }

  override fun setPaidEventListenerInternal(
    listener: (valueMicros: Int, currencyCode: String, precision: Int) -> Unit,
  ) {
    ad.onPaidEventListener = PaidEventListenerAdapter(listener)
  }

  override fun destroy() {
    // remove uses equals, so it drops the first entry with the same ad and event-log listener, and
    // does nothing if no such entry is present.
    activeAds.remove(this)
  }

  override fun toString(): String =
    "DaroAInterstitialAd(ad=" + ad + ", adListenerForEventLog=" + adListenerForEventLog + ")"

  override fun hashCode(): Int = ad.hashCode() * 31 + adListenerForEventLog.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is MediationInterstitialAd) {
      return false
    }
    if (ad != other.ad) {
      return false
    }
    if (adListenerForEventLog != other.adListenerForEventLog) {
      return false
    }
    return true
  }

  override fun setListener(listener: DaroInterstitialAdListener) {
    this.listener = listener
  }

  companion object {
    // Keeps ads that are on screen referenced until they are dismissed or destroyed.
    @JvmField
    val activeAds = arrayListOf<MediationInterstitialAd>()

    fun showAd(mediationAd: MediationInterstitialAd, activity: Activity) {
      mediationAd.ad.show(activity)
    }
  }
}
