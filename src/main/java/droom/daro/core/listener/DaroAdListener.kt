/*
 * Callback contract for impression and click events, each receiving the ad's DaroAdInfo.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAdInfo

interface DaroAdListener {

    fun onAdImpression(adInfo: DaroAdInfo)

    fun onAdClicked(adInfo: DaroAdInfo)
}
