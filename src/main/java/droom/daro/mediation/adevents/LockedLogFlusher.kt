package droom.daro.mediation.adevents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Runs a flush of the pending logs on the IO dispatcher while holding the logger's mutex.
 */
internal class LockedLogFlusher {

    suspend fun flush() {
        RemoteAdEventLogger.cleanupMutex.withLock {
            withContext(Dispatchers.IO) {
                PendingLogFlusher().flush()
            }
        }
    }
}
