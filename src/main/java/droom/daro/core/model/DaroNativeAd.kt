/*
 * Ad that builds a displayable DaroViewAd from a context and a DaroNativeAdBinder.
 */
package droom.daro.core.model

import android.content.Context
import droom.daro.core.listener.DaroAdListener

abstract class DaroNativeAd : DaroAd<DaroAdListener>() {
    abstract fun buildViewAdWithBinder(context: Context, adBinder: DaroNativeAdBinder): DaroViewAd
}
