/*
 * Forwards an app open load success to the manager's loaderListener as read at call time; while
 * none is set, the success is dropped.
 */
package droom.daro.mediation.appopen

import droom.daro.a.appopen.DaroAppOpenAdManager
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAppOpenAd

internal class LoadSuccessForwarder (
    private val manager: DaroAppOpenAdManager
): (DaroAppOpenAd, DaroAdInfo) -> Unit {

    override fun invoke(ad: DaroAppOpenAd, adInfo: DaroAdInfo) {
        manager.loaderListener?.onAdLoadSuccess(ad, adInfo)
    }
}
