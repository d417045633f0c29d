package droom.daro.view

import droom.daro.mediation.view.AdRefreshScheduler
import java.util.TimerTask

class DaroAdViewAdRefreshSchedulerScheduleLambdaInlinedScheduleClosure1x1(val scheduler: AdRefreshScheduler) : TimerTask() {
    override fun run() {
        scheduler.requestRefresh.invoke()
    }
}
