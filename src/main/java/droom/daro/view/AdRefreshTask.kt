/*
 * Timer task that calls the scheduler's requestRefresh each time it fires.
 */
package droom.daro.view

import droom.daro.mediation.view.AdRefreshScheduler
import java.util.TimerTask

class AdRefreshTask(val scheduler: AdRefreshScheduler) : TimerTask() {
    override fun run() {
        scheduler.requestRefresh.invoke()
    }
}
