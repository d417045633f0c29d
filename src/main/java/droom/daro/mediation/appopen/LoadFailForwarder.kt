package droom.daro.mediation.appopen

import droom.daro.ads.appopen.DaroAppOpenAdManager
import droom.daro.core.model.DaroAdLoadError

class LoadFailForwarder(
    private val manager: DaroAppOpenAdManager,
) : (DaroAdLoadError) -> Unit {
    override fun invoke(error: DaroAdLoadError) {
        manager.adLoadListener?.onAdLoadFail(error)
    }
}
