package droom.daro.mediation.view

import droom.daro.view.AdPreLoaderCollector
import droom.daro.view.DaroAdView
import droom.daro.view.DaroAdViewLoadAdInvokeSuspendInlinedFilterClosure3x1
import droom.daro.view.DaroViewAdPreLoader

class StatusCollector(
    private val loader: DaroViewAdPreLoader<*, *>,
    private val view: DaroAdView<*, *>,
) {
    suspend fun collect() {
        // Collects the preloader's status through the filtered flow.
        DaroAdViewLoadAdInvokeSuspendInlinedFilterClosure3x1(loader.status)
            .collect(AdPreLoaderCollector(view))
    }
}
