/*
 * Runs three repositories of the app's Room database under Robolectric: trip path positions, the
 * offline HTTP request queue and receipt drafts. Each test body runs on a fresh single-thread
 * executor through inBackground and blocks until it ends. A failed assertion therefore shows up
 * wrapped in an ExecutionException from get(). The test method takes its return type from the
 * block, so each block must end in a Unit expression for JUnit 4 to run it as a void method.
 */
package br.com.caldador.application

import br.com.caldador.model.Position
import br.com.caldador.model.ReceiptDraft
import br.com.caldador.model.Request
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val database = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Room refuses the main thread, and the app calls it from background threads too.
     */
    private fun <T> inBackground(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun tripPathIsKeptPerTripInTimeOrderAndClearedPerTrip() = inBackground {
        val path = database.tripPathRepository()
        // The later timestamp is inserted first, so the order checked below proves that
        // findByTripId sorts by timestamp and not by insert order.
        path.add(position("trip-1", 2000, -23.5501))
        path.add(position("trip-1", 1000, -23.5500))
        // This row is on another trip, so it checks that both the lookup and clear filter by
        // tripId.
        path.add(position("trip-2", 3000, -22.9000))

        val positions = path.findByTripId("trip-1")
        assertEquals(listOf(1000L, 2000L), positions.map { it.timestamp })
        assertEquals(-23.5500, positions[0].latitude, 0.0)
        // The accuracy of 4.5 comes from the position helper. The float is compared exactly.
        assertEquals(4.5f, positions[0].accuracy)

        path.clear("trip-1")
        assertTrue(path.findByTripId("trip-1").isEmpty())
        assertEquals(1, path.findByTripId("trip-2").size)
    }

    @Test
    fun queuedRequestComesBackAsTheSameHttpRequest() = inBackground {
        val original = okhttp3.Request.Builder()
            .url("http://127.0.0.1:8089/trips/7/bluetoothUnlockConfirm")
            .header("X-Offline-Request", "true")
            .post(RequestBody.create(MediaType.parse("application/json"), """{"date":"2019-03-12T17:05:00.000Z"}"""))
            .build()
        val queue = database.requestQueue()
        queue.add(Request.from(original).apply {
            timestamp = 1000L
            // The headers are stored as Gson JSON of the original request's headers. That JSON is
            // what toExternalRequest must turn back into the X-Offline-Request header.
            headers = br.com.caldador.application.utils.GsonInstanceHolder.getInstance().toJson(original.headers())
        })

        val stored = queue.listAll().single()
        val replayed = stored.toExternalRequest()
        assertEquals("POST", replayed.method())
        assertEquals(original.url(), replayed.url())
        assertEquals("true", replayed.header("X-Offline-Request"))
        // The body is written into an okio Buffer so its bytes can be compared as UTF-8 text.
        assertEquals("""{"date":"2019-03-12T17:05:00.000Z"}""", Buffer().also { replayed.body()!!.writeTo(it) }.readUtf8())

        queue.remove(stored)
        assertTrue(queue.listAll().isEmpty())
    }

    @Test
    fun receiptDraftStaysQueuedUntilRemoved() = inBackground {
        val drafts = database.draftQueueRepository()
        drafts.add(ReceiptDraft().apply {
            receiptDraft = """{"tripId":"trip-1"}"""
            timestamp = 1000L
            tripId = "trip-1"
        })

        val stored = drafts.listAll().single()
        assertEquals("trip-1", stored.tripId)
        assertEquals("""{"tripId":"trip-1"}""", stored.receiptDraft)

        // remove returns the number of rows deleted: 1 the first time, then 0 for the same draft.
        // Removing a draft twice is not an error.
        assertEquals(1, drafts.remove(stored))
        assertEquals(0, drafts.remove(stored))
        assertTrue(drafts.listAll().isEmpty())
    }

    /**
     * Only the trip, time and latitude vary; longitude and accuracy are fixed for every position.
     */
    private fun position(tripId: String, timestamp: Long, latitude: Double) = Position().apply {
        this.tripId = tripId
        this.timestamp = timestamp
        this.latitude = latitude
        longitude = -46.6300
        accuracy = 4.5f
    }
}
