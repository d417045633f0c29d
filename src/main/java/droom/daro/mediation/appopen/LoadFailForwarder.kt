/*
 * Turns a load failure into a call on the manager's loaderListener, and does nothing when that
 * listener is null.
 */
package droom.daro.mediation.appopen

import droom.daro.a.appopen.DaroAppOpenAdManager
import droom.daro.core.model.DaroAdLoadError

class LoadFailForwarder(
    private val manager: DaroAppOpenAdManager,
) : (DaroAdLoadError) -> Unit {
    override fun invoke(error: DaroAdLoadError) {
        manager.loaderListener?.onAdLoadFail(error)
    }
}
