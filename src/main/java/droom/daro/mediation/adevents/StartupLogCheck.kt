/*
 * Reads the stored event count at startup and runs one of two cleanups, depending on how large the
 * count is.
 */
package droom.daro.mediation.adevents

import android.util.Log
import droom.daro.mediation.adevents.RemoteAdEventLogger.MAX_EVENTS_COUNT
import droom.daro.mediation.adevents.RemoteAdEventLogger.adEventLogDao
import droom.daro.mediation.adevents.RemoteAdEventLogger.performEmergencyCleanup
import droom.daro.mediation.adevents.RemoteAdEventLogger.runInitialCleanup

/**
 * Checks the log database on startup and performs cleanup if needed.
 */
internal class StartupLogCheck {
    suspend fun run() {
        
        val count = adEventLogDao.getCount()
        Log.d("RemoteAdEventLogger", "Initial database count: $count")

        // If neither branch matches, nothing is cleaned and only the count is logged.
        when {
            // This branch is checked first, so any count above 1000 takes runInitialCleanup and
            // never reaches the next branch. A count of exactly 1000 falls through to it.
            count > 1000 -> {
                Log.w(
                    "RemoteAdEventLogger",
                    "Database too large ($count records), performing initial cleanup"
                )
                runInitialCleanup()
            }
            count > MAX_EVENTS_COUNT -> {
                Log.i(
                    "RemoteAdEventLogger",
                    "Database approaching limit ($count records), performing cleanup"
                )
                performEmergencyCleanup()
            }
        }
    }
}
