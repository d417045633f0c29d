/*
 * Declares the rewarded-ad contract: show from an Activity, attach a custom data string, and a
 * reward item of amount and type.
 */
package droom.daro.core.model

import android.app.Activity

import droom.daro.core.listener.DaroRewardedAdListener

abstract class DaroRewardedAd : DaroAd<DaroRewardedAdListener>() {
    abstract fun show(activity: Activity)

    abstract fun setCustomData(customData: String)

    data class DaroRewardedItem(
        val amount: Int,
        val type: String
    )
}
