/*
 * Ad with a DaroInterstitialAdListener, shown over a given activity by show.
 */
package droom.daro.core.model

import android.app.Activity
import droom.daro.core.listener.DaroInterstitialAdListener

abstract class DaroInterstitialAd : DaroAd<DaroInterstitialAdListener>() {
    abstract fun show(activity: Activity)
}
