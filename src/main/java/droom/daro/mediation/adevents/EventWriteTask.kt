/*
 * Stores one ad event in the local log and then uploads the oldest 20 rows once at least 20 are
 * stored. The whole sequence runs on the IO dispatcher inside cleanupMutex.withLock, so it does
 * not interleave with other work that holds that mutex. Rows that cannot be decoded are deleted at
 * once. Decoded rows are deleted only after sendEvents reports success, so a failed upload leaves
 * them for a later run. Any exception is logged and swallowed.
 */
package droom.daro.mediation.adevents

import android.util.Log
import droom.daro.core.data.database.AdEventLogEntity
import droom.daro.core.data.network.model.AdEventDto
import droom.daro.mediation.adevents.RemoteAdEventLogger.MAX_EVENTS_COUNT
import droom.daro.mediation.adevents.RemoteAdEventLogger.adEventLogDao
import droom.daro.mediation.adevents.RemoteAdEventLogger.cleanupMutex
import droom.daro.mediation.adevents.RemoteAdEventLogger.decodeEvents
import droom.daro.mediation.adevents.RemoteAdEventLogger.json
import droom.daro.mediation.adevents.RemoteAdEventLogger.performEmergencyCleanup
import droom.daro.mediation.adevents.RemoteAdEventLogger.performProactiveCleanup
import droom.daro.mediation.adevents.RemoteAdEventLogger.sendEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

internal class EventWriteTask(private val event: AdEventDto) {
    suspend fun run() {
        cleanupMutex.withLock {
            withContext(Dispatchers.IO) {
                try {
                    // The count is read before the insert, so count+1 below stands for the size
                    // after it, but it is not read again after an emergency cleanup.
                    val count = adEventLogDao.getCount()
                    
                    // Emergency cleanup if database is getting too large (emergency threshold)
                    if (count >= 1000) {
                        performEmergencyCleanup()
                    }
                    
                    // Insert the new event
                    val eventJson = json.encodeToString(event)
                    adEventLogDao.insert(AdEventLogEntity(eventJson = eventJson))
                    
                    // Proactive cleanup when approaching limit (proactive cleanup threshold)
                    if (count+1 >= MAX_EVENTS_COUNT) {
                        performProactiveCleanup()
                    }
                    
                    // Check if we should send batch (send upload threshold records)
                    val uploadThreshold=20
                    // With 19 rows stored, nothing is sent. With 25 rows, the oldest 20 are
                    // fetched and sent, and the other 5 wait for a later call.
                    val batchEntities = adEventLogDao.getOldest(uploadThreshold)
                    
                    if (batchEntities.size >= uploadThreshold) {
                        val decodeResult = decodeEvents(batchEntities)
                        val eventDtoList = decodeResult.first
                        val invalidIds = decodeResult.second
                        
                        // Delete invalid entries immediately
                        if (invalidIds.isNotEmpty()) {
                            adEventLogDao.deleteByIds(invalidIds)
                        }

                        if(eventDtoList.isEmpty()){
                            return@withContext
                        }
                        
                        // Send the events
                        val sendSuccess = sendEvents(eventDtoList)
                        if (!sendSuccess) {
                            return@withContext
                        }

                        // On success: delete only the valid entries that were sent
                        val allIds = batchEntities.map { it.id }
                        // For ids 1..20 with invalid {3}, this deletes the other 19. Id 3 was
                        // already removed above.
                        val validIds = allIds - invalidIds.toSet()
                        adEventLogDao.deleteByIds(validIds)
                    }
                } catch (e: Exception) {
                    Log.w("RemoteAdEventLogger", "Error inserting ad event log", e)
                    // The check matches on message text, so cursor-allocation failures also
                    // trigger an emergency cleanup.
                    if (e.message?.contains("CursorWindowAllocationException") == true || 
                        e.message?.contains("Cursor window allocation") == true) {
                        performEmergencyCleanup()
                    }
                }
            }
        }
    }
}
