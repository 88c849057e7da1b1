/*
 * Checks two offline queues kept in Room: requests RequestQueueInterceptor catches when no host
 * resolves, and receipt drafts ReceiptService keeps while the backend is down. Each test makes a
 * send fail, sees the entry in its Room table, then calls NetworkChangedReceiver directly with a
 * connectivity broadcast and waits until the table is empty and the backend has the data. Room
 * queries run on a single background thread through offMain, and waitFor idles the main looper
 * between checks.
 */
package br.com.caldador.workers.network

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import backend.BackendServer
import br.com.caldador.application.AppDatabase
import br.com.caldador.application.GrowApplication
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.service.ReceiptService
import br.com.caldador.service.api.interceptors.RequestQueueInterceptor
import br.com.caldador.workers.trip.task.ReceiptBackgroundTask
import com.google.gson.JsonObject
import com.selrabex.models.receipt.ReceiptDraftRequest
import com.selrabex.models.requests.ScannedBluetoothRequest
import com.selrabex.remote.GrowService
import host.Device
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Calls marked X-Offline-Request that find no network are kept in Room and sent again when the
 * network comes back.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineQueuesTest {

    /**
     * Started when the instance is built, with no port given, so requests go to server.baseUrl.
     */
    private val server = BackendServer().start()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The one thread every offMain block runs on; it is shut down after each test.
     */
    private val background = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        server.stop()
        background.shutdown()
    }

    /**
     * Blocks until the block finishes; a thrown exception comes back wrapped by Future.get.
     */
    private fun <T> offMain(block: () -> T): T = background.submit(block).get()

    /**
     * Up to 100 rounds of idling the main looper, checking, and sleeping 100 ms, about 10 s in
     * all; the final assertion fails with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(100)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun anOfflineReportIsQueuedAndSentWhenTheNetworkReturns() {
        // No name resolves while the device has no network.
        val offlineClient = OkHttpClient.Builder()
            .dns { throw UnknownHostException(it) }
            .addInterceptor(RequestQueueInterceptor(app))
            .build()
        // Retrofit on top of the client that resolves no name, using the app's shared Gson
        // instance.
        val growService = Retrofit.Builder()
            .baseUrl(server.baseUrl + "/")
            .client(offlineClient)
            .addConverterFactory(GsonConverterFactory.create(GsonInstanceHolder.getInstance()))
            .build()
            .create(GrowService::class.java)
        val report = ScannedBluetoothRequest("2026-12-16T10:00:00.000Z", "2026-12-16T09:59:00.000Z",
            "00:11:22:33:44:55", -23.56, -46.65, 5f, -60)
        val queue = AppDatabase.getInstance(app).requestQueue()

        // runCatching swallows the failed call, since the interceptor is expected to queue it; the
        // call runs off the main thread.
        offMain { runCatching { growService.reportScannedBluetooth("${server.baseUrl}/location/bluetooth", listOf(report)).execute() } }
        // The failed report must leave exactly one entry in the request queue.
        assertEquals(1, offMain { queue.listAll().size })

        // Delivers the connectivity broadcast directly, which is what starts the resend of queued
        // requests.
        NetworkChangedReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))

        // Waits until the server got a report and the queue is empty, then checks the report's MAC
        // address.
        waitFor { server.bluetoothReports.isNotEmpty() && offMain { queue.listAll().isEmpty() } }
        assertEquals("00:11:22:33:44:55",
            server.bluetoothReports.single().asJsonArray[0].asJsonObject["macAddress"].asString)
    }

    /** A trip the backend knows, started as another device would. */
    private fun tripOnTheBackend(): String {
        // Posts raw HTTP to the backend, so the trip exists without going through the app.
        val connection = URL("${server.baseUrl}/vehicles/SC0002/trips").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"code":"SC0002","manuallyTyped":false}""".toByteArray()) }
        val body = connection.inputStream.reader().readText()
        // Returns trip.id from the response body.
        return GsonInstanceHolder.getInstance().fromJson(body, JsonObject::class.java)["trip"].asJsonObject["id"].asString
    }

    @Test
    fun aReceiptThatFailsToSendIsQueuedAndSentWhenTheNetworkReturns() {
        // A signed-in user and a started session, which the receipt service needs before sending.
        Device.storeSignedInUser(app, server)
        var started = false
        (app as GrowApplication).userService.startSession().subscribe { _, _ -> started = true }
        waitFor { started }
        val tripId = tripOnTheBackend()
        // Builds the background task service and takes its receipt service.
        val receiptService: ReceiptService = Robolectric.setupService(ReceiptBackgroundTask::class.java).receiptService
        val draft = ReceiptDraftRequest(tripId, Date(), Date(), -23.56, -46.65, -23.561, -46.651, null, "SC0002", 350.0, 240)
        val drafts = AppDatabase.getInstance(app).draftQueueRepository()

        // With the server down, generating the receipt must call onError and leave exactly one
        // draft in Room.
        server.down = true
        var failed = false
        receiptService.generateReceipt(draft, onSuccess = {}, onError = { failed = true })
        waitFor { failed && offMain { drafts.listAll().size } == 1 }

        // Brings the server back before the broadcast, so the queued draft can be sent.
        server.down = false
        NetworkChangedReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))

        waitFor { offMain { drafts.listAll().isEmpty() } }
        // The backend's trip must now hold a receipt.
        assertTrue(server.trip(tripId)!!.receipt != null)
    }
}
