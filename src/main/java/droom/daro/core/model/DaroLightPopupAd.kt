/*
 * Ad with a DaroLightPopupAdListener, shown over a given activity.
 */
package droom.daro.core.model

import android.app.Activity
import droom.daro.core.listener.DaroLightPopupAdListener

abstract class DaroLightPopupAd : DaroAd<DaroLightPopupAdListener>() {
    abstract fun show(activity: Activity)
}
