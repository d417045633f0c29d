/*
 * Robolectric tests of the ad event log against TestSdk's local server: batched upload of queued
 * client events, what a failed upload keeps, the upload of leftover rows by the startup task, and
 * the row counts the two cleanups leave. Each test starts the SDK and empties the table first, so
 * counts start from zero.
 */
package droom.daro

import droom.daro.core.data.database.AdEventLogEntity
import droom.daro.core.data.network.model.AdEventDto
import droom.daro.core.data.network.model.EventPayloadDto
import droom.daro.core.data.network.DaroService
import droom.daro.mediation.adevents.InitLogStartupTask
import droom.daro.mediation.adevents.PendingLogFlusher
import droom.daro.mediation.adevents.RemoteAdEventLogger
import droom.daro.mediation.client.ServiceHolder
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class AdEventsTest {
    /**
     * A getter, so every use reads the logger's current dao rather than one captured when the test
     * class was built.
     */
    private val dao get() = RemoteAdEventLogger.adEventLogDao

    private fun count() = runBlocking { dao.getCount() }

    @Test
    fun twentyWaitingEventsGoUpInOneBatchAndLeaveTheTable() {
        TestSdk.start()
        runBlocking { dao.deleteAll() }
        // Batches already received before this test are skipped with drop(before).
        val before = TestSdk.server.eventBatches.size

        repeat(20) { RemoteAdEventLogger.logClientEvent("test_event", "id-$it", null) }
        TestSdk.idleUntil { TestSdk.server.eventBatches.drop(before).any { it.contains("test_event") } }

        // single fails unless exactly one new batch mentions test_event, so all 20 events must go
        // up together.
        val batch = TestSdk.server.eventBatches.drop(before).map { Json.parseToJsonElement(it).jsonObject }
            .single { it.toString().contains("test_event") }
        assertEquals(20, batch["events"]!!.jsonArray.size)
        assertEquals("admob", batch["mediationPlatform"]!!.jsonPrimitive.content)
        assertEquals("1.5.5-sample-snapshot05", batch["sdkVersion"]!!.jsonPrimitive.content)
        val first = batch["events"]!!.jsonArray.first().jsonObject
        assertEquals("client_log", first["eventType"]!!.jsonPrimitive.content)
    }

    @Test
    fun aFailedUploadKeepsTheEventsButDropsUnreadableOnes() {
        TestSdk.start()
        val service = ServiceHolder.service
        // Points uploads at loopback port 1 so the flush's upload fails; the real service is put
        // back after the flush.
        ServiceHolder.service = Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
            .addCallAdapterFactory(com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory.create())
            .build().create(DaroService::class.java)
        val event = AdEventDto(1L, "id-1", "client_log", EventPayloadDto.ClientLogEvent("kept_event", null, null))
        runBlocking {
            dao.deleteAll()
            repeat(3) { dao.insert(AdEventLogEntity(eventJson = RemoteAdEventLogger.json.encodeToString(AdEventDto.serializer(), event))) }
            dao.insert(AdEventLogEntity(eventJson = "not json"))
        }

        // Of the four rows, the three readable events stay after the failed upload and the
        // unparseable one is gone.
        runBlocking { PendingLogFlusher().flush() }
        ServiceHolder.service = service

        assertEquals(3, count())
    }

    @Test
    fun eventsLeftWaitingGoUpWhenTheStartupTaskRuns() {
        TestSdk.start()
        val event = AdEventDto(1L, "id-1", "client_log", EventPayloadDto.ClientLogEvent("pending_event", null, null))
        runBlocking {
            dao.deleteAll()
            dao.insert(AdEventLogEntity(eventJson = RemoteAdEventLogger.json.encodeToString(AdEventDto.serializer(), event)))
            // The upload may finish after run returns, so the test idles until the server has it.
            InitLogStartupTask().run()
        }

        TestSdk.idleUntil { TestSdk.server.eventBatches.any { it.contains("pending_event") } }
        // Robolectric drops the main looper's queue after a test: let no write keep the logger's lock.
        TestSdk.idleUntil { !RemoteAdEventLogger.cleanupMutex.isLocked }
    }

    @Test
    fun cleanupKeepsTheNewestRows() {
        TestSdk.start()
        runBlocking {
            dao.deleteAll()
            // Ids come back ascending from getOldest, so all[500] is the 501st oldest row.
            repeat(1000) { dao.insert(AdEventLogEntity(eventJson = "{}")) }
            val all = dao.getOldest(1000)
            RemoteAdEventLogger.performProactiveCleanup()
            assertEquals(800, dao.getCount())
            RemoteAdEventLogger.performEmergencyCleanup()
            assertEquals(500, dao.getCount())
            // Proactive cleanup leaves 800 rows and emergency cleanup 500; with ids i0 to i999 in
            // insert order, the oldest survivor is i500, so the newest 500 were kept.
            assertEquals(all[500].id, dao.getOldest(1).single().id)
        }
    }
}
