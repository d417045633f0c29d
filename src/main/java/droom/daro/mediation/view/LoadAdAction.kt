/*
 * Function object that asks the view to load an ad.
 */
package droom.daro.mediation.view

import droom.daro.view.DaroAdView

class LoadAdAction(private val view: DaroAdView<*, *>) : () -> Unit {
    override fun invoke() {
        view.loadAd()
    }
}
