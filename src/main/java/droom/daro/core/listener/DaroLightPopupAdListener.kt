/*
 * Display-lifecycle callbacks for light popup ads, adding shown, show-failure and dismiss events
 * to DaroAdListener's impression and click events.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo

interface DaroLightPopupAdListener : DaroAdListener {

    fun onShown(adInfo: DaroAdInfo)

    fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError)

    fun onDismiss(adInfo: DaroAdInfo)
}
