/*
 * Each invocation builds a new ad loader for the view's current ad unit and registers the view
 * itself as that loader's listener, so load results go back to the view.
 */
package droom.daro.mediation.view

import android.content.Context
import droom.daro.core.adunit.DaroViewAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroViewAd
import droom.daro.loader.DaroAdLoader
import droom.daro.view.DaroAdView

class AdLoaderFactory<AdUnit : DaroViewAdUnit>(
    private val view: DaroAdView<AdUnit, *>,
    private val context: Context,
) : () -> DaroAdLoader<AdUnit, DaroViewAd, DaroAdLoadListener<in DaroViewAd>> {
    override fun invoke(): DaroAdLoader<AdUnit, DaroViewAd, DaroAdLoadListener<in DaroViewAd>> =
        view.buildAdLoader(context, view.adUnit).apply {
            setListener(view)
        }
}
