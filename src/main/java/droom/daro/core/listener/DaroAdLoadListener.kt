/*
 * Load-result callback generic over the ad type: success delivers the loaded ad with its info,
 * failure delivers a DaroAdLoadError.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError

interface DaroAdLoadListener<Ad : DaroAd<*>> {

    fun onAdLoadSuccess(ad: Ad, adInfo: DaroAdInfo)

    fun onAdLoadFail(err: DaroAdLoadError)
}
