/*
 * Turns ad metrics and client log events into AdEventDto records, hands each one to EventWriteTask
 * in a main-dispatcher coroutine, and uploads batches through AdEventUploader with device,
 * country, platform and SDK details attached. application, mediationPlatformName and adEventLogDao
 * are lateinit, so they must be assigned before any cleanup or send, or access throws
 * UninitializedPropertyAccessException. loggingEnabled gates both logging entry points. The
 * cleanup functions bound the stored table, escalating from a trim to MAX_EVENTS_COUNT, to a trim
 * to 500, to clearing everything. decodeEvents lets a caller split stored rows into sendable
 * events and ids of rows that cannot be read.
 */
package droom.daro.mediation.adevents

import android.app.Application
import android.os.Build
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import droom.daro.core.data.database.AdEventLogDao
import droom.daro.core.data.database.AdEventLogEntity
import droom.daro.core.data.network.model.AdEventDto
import droom.daro.core.data.network.model.AdEventsDto
import droom.daro.core.data.network.model.DeviceDto
import droom.daro.core.data.network.model.EventPayloadDto
import droom.daro.mediation.device.DeviceInfoUtils
import droom.daro.mediation.device.JsonSettings
import droom.daro.mediation.device.SessionId
import droom.daro.mediation.event.AdMetrics
import droom.daro.mediation.event.AdRequestLog
import droom.daro.mediation.event.AdResponseLog
import droom.daro.mediation.event.ClickEvent
import droom.daro.mediation.event.ImpressionEvent
import droom.daro.mediation.event.ResponseErrorEvent
import droom.daro.mediation.init.SdkInitializer
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

object RemoteAdEventLogger {
    internal val json = JsonSettings.json

    // Database configuration
    internal const val MAX_EVENTS_COUNT = 800 // Record count above which proactive cleanup trims the table

    internal val cleanupMutex = Mutex()

    internal val retryPolicy = FixedRetryPolicy()

    lateinit var application: Application
    lateinit var mediationPlatformName: String

    lateinit var adEventLogDao: AdEventLogDao
    /**
     * Starts false, so both log functions drop every event until something sets it to true.
     */
    var loggingEnabled: Boolean = false

    /**
     * Keeps only the newest 500 records; clears the table when nothing was deleted
     * or when trimming fails.
     */
    internal suspend fun performEmergencyCleanup() {
        try {
            Log.w("RemoteAdEventLogger", "Performing emergency database cleanup")

            // Keep only the newest 500 records
            val deletedCount = adEventLogDao.deleteOldestKeeping(keepCount = 500)
            // A count of 0 also happens when the table already holds 500 or fewer rows. For
            // example, 300 rows delete nothing, so the branch below then empties the whole table.
            Log.w("RemoteAdEventLogger", "Emergency cleanup completed: deleted $deletedCount records")

            // If nothing was deleted, clear the table
            if (deletedCount == 0) {
                // Try to delete all records as last resort
                val allDeleted = adEventLogDao.deleteAll()
                Log.e("RemoteAdEventLogger", "Complete database reset: deleted $allDeleted records")
            }

        } catch (e: Exception) {
            Log.e("RemoteAdEventLogger", "Critical error during emergency cleanup", e)
            // Last resort: try to delete all records
            try {
                // The nested try means a second Exception is only logged, so emergency cleanup
                // does not pass Exceptions on to its callers.
                val allDeleted = adEventLogDao.deleteAll()
                Log.e("RemoteAdEventLogger", "Emergency database clear: deleted $allDeleted records")
            } catch (fallbackException: Exception) {
                Log.e("RemoteAdEventLogger", "Failed to clear database", fallbackException)
            }
        }
    }

    /**
     * Performs proactive cleanup when the database holds more than MAX_EVENTS_COUNT records
     */
    internal suspend fun performProactiveCleanup() {
        try {
            val currentCount = adEventLogDao.getCount()

            // The comparison is strict, so exactly 800 rows leave the table alone, while 801 rows
            // request a trim down to 800.
            if (currentCount > MAX_EVENTS_COUNT) {
                val deletedCount = adEventLogDao.deleteOldestKeeping(keepCount = MAX_EVENTS_COUNT)
                Log.i(
                    "RemoteAdEventLogger",
                    "Proactive cleanup: deleted $deletedCount old records"
                )
            }

        } catch (e: Exception) {
            // A failure in either the count or the trim escalates to emergency cleanup, which
            // swallows its own Exceptions.
            Log.w("RemoteAdEventLogger", "Error during proactive cleanup, falling back to emergency cleanup", e)
            performEmergencyCleanup()
        }
    }

    /**
     * Performs the initial database cleanup on Dispatchers.IO
     */
    suspend fun runInitialCleanup() {
        try {
            withContext(Dispatchers.IO) {
                // Perform startup log cleanup to free up space
                try {
                    performProactiveCleanup()
                } catch (e: Exception) {
                    performEmergencyCleanup()
                }
            }
        } catch (e: Exception) {
            // This fallback runs on the caller's dispatcher, not on Dispatchers.IO, because it
            // sits outside the withContext block.
            Log.e("RemoteAdEventLogger", "Error during initial database cleanup", e)

            // If initial cleanup fails, perform emergency cleanup
            performEmergencyCleanup()
        }
    }

    fun logAdEvent(adEventLog: AdMetrics) {
        // Returning first means no payload is built and no coroutine is launched while logging is
        // off.
        if (!loggingEnabled) return

        // Any AdMetrics subtype not listed here reaches the else branch and is dropped without a
        // log.
        val eventPayload = when (adEventLog) {
            is AdRequestLog -> EventPayloadDto.AdRequestEvent(
                adUnitId = adEventLog.adUnit.key,
                adFormat = adEventLog.adUnit.format.logName
            )

            is AdResponseLog -> EventPayloadDto.AdResponse(
                adUnitId = adEventLog.adUnit.key,
                adFormat = adEventLog.adUnit.format.logName,
                adNetworkName = adEventLog.adResponseInfo.adNetworkName,
                latency = adEventLog.adResponseInfo.latency
            )

            is ResponseErrorEvent -> EventPayloadDto.AdResponseError(
                adUnitId = adEventLog.adUnit.key,
                adFormat = adEventLog.adUnit.format.logName,
                adNetworkName = adEventLog.adError.adNetworkName ?: "",
                latency = adEventLog.adError.latency,
                errorCode = adEventLog.adError.code,
                errorMessage = adEventLog.adError.message
            )

            is ImpressionEvent -> EventPayloadDto.ImpressionEvent(
                adUnitId = adEventLog.adUnit.key,
                adFormat = adEventLog.adUnit.format.logName,
                adNetworkName = adEventLog.adResponseInfo.adNetworkName
            )

            is ClickEvent -> EventPayloadDto.ClickEvent(
                adUnitId = adEventLog.adUnit.key,
                adFormat = adEventLog.adUnit.format.logName,
                adNetworkName = adEventLog.adResponseInfo.adNetworkName
            )

            else -> return

        }
        // The timestamp and id come from the metric itself, unlike logClientEvent, which creates
        // both at call time. The eventType is copied from the chosen payload's eventName.
        val eventDto = AdEventDto(
            createdAt = adEventLog.createdAt,
            eventId = adEventLog.eventId,
            eventType = eventPayload.eventName,
            payload = eventPayload,
            sessionId = SessionId.sessionId
        )

        // Each call makes a fresh MainScope, so the write starts on the main dispatcher and this
        // function returns before it finishes.
        MainScope().launch {
            EventWriteTask(eventDto).run()
        }
    }


    fun logClientEvent(eventName: String, eventId: String?, eventPayload: String?) {
        if (!loggingEnabled) return
        // A null eventId or eventPayload is passed through unchanged. The caller's eventId stays
        // inside the payload, while the record gets its own random UUID.
        val payload = EventPayloadDto.ClientLogEvent(eventName, eventId, eventPayload)
        val eventDto = AdEventDto(
            createdAt = System.currentTimeMillis(),
            eventId = UUID.randomUUID().toString(),
            eventType = payload.eventName,
            payload = payload,
            sessionId = SessionId.sessionId
        )
        MainScope().launch {
            EventWriteTask(eventDto).run()
        }
    }

    /**
     * Decodes each entity's eventJson; returns the decoded events and the ids of entries that failed to decode.
     */
    internal fun decodeEvents(events: List<AdEventLogEntity>): Pair<List<AdEventDto>, List<Long>> {
        // Successful decodes keep the input order, and an empty input gives two empty lists.
        val decoded = mutableListOf<AdEventDto>()
        val invalidIds = mutableListOf<Long>()

        for (event in events) {
            try {
                // Use the global JsonSettings configuration for serialization/deserialization
                val adEventDto = json.decodeFromString(AdEventDto.serializer(), event.eventJson)
                decoded.add(adEventDto)

            } catch (e: Exception) {
                // Only the row id is kept and the exception is discarded. For example, three
                // entities with a malformed middle one give ([first, third], [middle id]).
                invalidIds.add(event.id)
            }
        }
        return Pair(decoded, invalidIds)
    }

    suspend fun sendEvents(events: List<AdEventDto>): Boolean {
        // An empty batch counts as success without touching the advertising id or the network.
        if (events.isEmpty()) return true


        // Get Google Advertising ID

        val advertisingId: String = try {
            // A null id or any Exception falls back to an empty string, so the upload still goes
            // ahead without the advertising id.
            val info = AdvertisingIdClient.getAdvertisingIdInfo(application)
            info.id ?: ""
        } catch (e: Exception) {
            ""
        }

        // Get Android ID
        val androidId: String = DeviceInfoUtils.getAndroidId(application)

        // Needs mediationPlatformName and application to be set. The batch travels with one shared
        // device, country and SDK version block.
        val request = AdEventsDto(
            events = events,
            device = DeviceDto(
                adid = advertisingId,
                androidId = androidId,
                osVersion = Build.VERSION.RELEASE ?: ""
            ),
            country = DeviceInfoUtils.getCountryCode(application),
            mediationPlatform = mediationPlatformName,
            sdkVersion = SdkInitializer.sdkVersion
        )
        // Perform the upload on Dispatchers.IO
        return withContext(Dispatchers.IO) {
            // The function returns whatever upload() reports, so the meaning of true or false
            // comes from AdEventUploader.
            return@withContext AdEventUploader(request).upload()
        }
    }
}
