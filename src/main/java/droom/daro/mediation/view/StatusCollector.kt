/*
 * Suspends while the preloader's status, filtered through StatusFilterFlow, is fed into an
 * AdPreLoaderCollector bound to the view.
 */
package droom.daro.mediation.view

import droom.daro.view.AdPreLoaderCollector
import droom.daro.view.DaroAdView
import droom.daro.view.StatusFilterFlow
import droom.daro.view.DaroViewAdPreLoader

class StatusCollector(
    private val loader: DaroViewAdPreLoader<*, *>,
    private val view: DaroAdView<*, *>,
) {
    suspend fun collect() {
        // Collects the preloader's status through the filtered flow.
        StatusFilterFlow(loader.status)
            .collect(AdPreLoaderCollector(view))
    }
}
