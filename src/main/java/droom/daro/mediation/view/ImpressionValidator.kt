/*
 * Waits the view's validation timeout, then clears the view's job reference and checks whether the
 * current ad was impressed. If it was not, it calls onImpressionFailed. Either outcome is logged
 * under the view's placement.
 */
package droom.daro.mediation.view

import droom.daro.mediation.logging.Logger
import droom.daro.view.DaroAdView
import kotlinx.coroutines.delay

class ImpressionValidator(private val view: DaroAdView<*, *>) {

    suspend operator fun invoke() {
        Logger.logPlaced("ImpressionChecker", view.placement, "Starting impression validation")
        delay(view.validationTimeout)

        view.impressionValidationJob = null

        if (!view.isCurrentAdImpressed()) {
            Logger.logPlaced("ImpressionChecker", view.placement, "Impression validation failed")
            view.onImpressionFailed()
        } else {
            Logger.logPlaced("ImpressionChecker", view.placement, "Impression validated successfully")
        }
    }
}
