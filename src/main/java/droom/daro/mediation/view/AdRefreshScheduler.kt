/*
 * Schedules one delayed AdRefreshTask per call on a new java.util.Timer, and keeps both the timer
 * and the task so that cancel can stop them. The task receives this scheduler, with its view and
 * requestRefresh action.
 */
package droom.daro.mediation.view

import droom.daro.mediation.logging.Logger
import droom.daro.view.DaroAdView
import droom.daro.view.AdRefreshTask
import java.util.Timer

class AdRefreshScheduler(
    val view: DaroAdView<*, *>,
    val requestRefresh: LoadAdAction,
) {
    var refreshTimer: Timer? = null
    var refreshTask: AdRefreshTask? = null

    fun scheduleRefresh(seconds: Int) {
        if (seconds == 0) {
            Logger.logPlaced("AdView", view.placement, "Auto refresh disabled (refreshSeconds = 0)")
            return
        }

        // Cancelling the earlier timer leaves only one refresh pending. For example, seconds = 30
        // fires once after 30000 ms.
        refreshTimer?.cancel()
        refreshTimer = Timer().also { timer ->
            val task = AdRefreshTask(this)
            timer.schedule(task, seconds * 1000L)
            refreshTask = task
        }
    }

    fun cancel() {
        refreshTimer?.cancel()
        refreshTask?.cancel()
        refreshTimer = null
        refreshTask = null
    }
}
