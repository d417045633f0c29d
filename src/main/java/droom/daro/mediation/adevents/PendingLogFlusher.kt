/*
 * Drains the local ad event queue oldest first: each pass reads a batch, deletes the rows that
 * decodeEvents puts in its delete list, sends the rest and removes them only after a successful
 * send. A failed send leaves its rows stored for a later flush. Reaching the pass limit triggers
 * proactive cleanup, while a cursor allocation error triggers emergency cleanup.
 */
package droom.daro.mediation.adevents

import android.util.Log

/**
 * Flushes pending ad event logs from the database in batches of 20, for at most 50 passes. Stops
 * early when the queue is empty or a batch fails to send.
 */
internal class PendingLogFlusher {

    suspend fun flush() {
        val batchSize = 20
        val maxProcessingLoops = 50
        var loopCount = 0

        var keepGoing = true

        try {
            while (true) {
                val pendingLogs = RemoteAdEventLogger.adEventLogDao.getOldest(batchSize)

                if (pendingLogs.isNotEmpty()) {
                    val (toSend, toDelete) = RemoteAdEventLogger.decodeEvents(pendingLogs)

                    if (toDelete.isNotEmpty()) {
                        RemoteAdEventLogger.adEventLogDao.deleteByIds(toDelete)
                    }

                    if (toSend.isNotEmpty()) {
                        val ok = RemoteAdEventLogger.sendEvents(toSend)
                        if (!ok) {
                            keepGoing = false
                        } else {
                            val handledIds = pendingLogs.map { it.id }
                            // Ids in the delete list were already removed above, so only the
                            // remainder is deleted; for example, 20 fetched with 3 in that list
                            // leaves 17.
                            val sentIds = handledIds - toDelete.toSet()
                            RemoteAdEventLogger.adEventLogDao.deleteByIds(sentIds)
                        }
                    }
                }

                // The loop stops on an empty batch, a failed send or the 50th pass, so one call
                // handles at most 1000 rows.
                loopCount++

                if (pendingLogs.isEmpty() || !keepGoing || loopCount >= maxProcessingLoops) {
                    break
                }
            }

            if (loopCount >= maxProcessingLoops) {
                Log.w("RemoteAdEventLogger", "Too many pending logs, performing cleanup")
                RemoteAdEventLogger.performProactiveCleanup()
            }
        } catch (e: Exception) {
            Log.w("RemoteAdEventLogger", "Error sending pending logs", e)
            // Errors are matched by message text; all other exceptions are only logged.
            when {
                e.message?.contains("CursorWindowAllocationException") == true ||
                        e.message?.contains("Cursor window allocation") == true -> {
                    RemoteAdEventLogger.performEmergencyCleanup()
                }
            }
        }
    }
}
