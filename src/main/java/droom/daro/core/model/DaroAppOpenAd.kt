/*
 * App-open ad type: subclasses must implement show with an Activity and expose adInfo, while the
 * no-argument show and setCustomData do nothing unless overridden.
 */
package droom.daro.core.model

import android.app.Activity
import droom.daro.core.listener.DaroAppOpenAdListener

abstract class DaroAppOpenAd : DaroAd<DaroAppOpenAdListener>() {

    abstract fun show(activity: Activity)

    internal abstract val adInfo: DaroAdInfo

    open fun show() {}
    open fun setCustomData(customData: String) {}
}
