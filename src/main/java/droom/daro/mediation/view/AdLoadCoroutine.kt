/*
 * Hands SdkInitializer.awaitReady a block that sets the view's refresh interval from mediation
 * ad-unit data.
 */
package droom.daro.mediation.view

import droom.daro.mediation.init.SdkInitializer
import droom.daro.view.DaroAdView

class AdLoadCoroutine(private val view: DaroAdView<*, *>) {

  suspend fun start() = SdkInitializer.awaitReady {
    RefreshIntervalUpdater(view).update()
  }
}
