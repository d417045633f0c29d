package droom.daro.mediation.adevents

import droom.daro.mediation.adevents.RemoteAdEventLogger.runInitialCleanup
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Runs the initial log cleanup, then launches the locked log flusher.
 */
internal class InitLogStartupTask {
    suspend fun run() {
        runInitialCleanup()
        // Launch the locked log flusher on the main scope
        MainScope().launch {
            LockedLogFlusher().flush()
        }
    }
}
