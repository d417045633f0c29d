/*
 * Sets the view's refresh seconds from the matching mediation ad unit, or to 0 if none matches.
 */
package droom.daro.mediation.view

import droom.daro.mediation.fetch.MediationInitializer
import droom.daro.view.DaroAdView

class RefreshIntervalUpdater(private val view: DaroAdView<*, *>) {
    fun update() {
        view.refreshSeconds = MediationInitializer.getAdUnit(view.adUnit.key)?.refreshInterval ?: 0
    }
}
