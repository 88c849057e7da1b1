/*
 * Runs the trip worker service from start to finish under Robolectric against a local
 * BackendServer. A signed-in session is opened first. Setting up the worker must start its four
 * task services in the listed order. A trip is then created through the worker's own trip service
 * and stored offline, and the worker is handed that trip id. It must broadcast START, and after
 * the trip is finished on the backend it must broadcast END and a generated receipt, leave the
 * offline trip ended and stop itself.
 */
package br.com.caldador.workers.trip

import android.content.Intent
import android.os.Looper
import backend.BackendServer
import br.com.caldador.application.GrowApplication
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.service.OfflineTripService
import br.com.caldador.service.api.listeners.OnTripStartedCallback
import br.com.caldador.service.api.responses.TripErrorResponse
import br.com.caldador.workers.trip.task.CurrentTripNotificationTask
import br.com.caldador.workers.trip.task.ReceiptBackgroundTask
import br.com.caldador.workers.trip.task.ReportBluetoothTask
import br.com.caldador.workers.trip.task.UpdateCurrentTripPositionTask
import com.selrabex.models.ScooterRemoteConfiguration
import com.selrabex.models.receipt.ReceiptResponse
import com.selrabex.models.requests.EndTripRequest
import com.selrabex.models.requests.StartTripRequest
import com.selrabex.models.responses.PopupMessage
import com.selrabex.models.responses.TripResponse
import grow.bluetooth.GrowBLECredentials
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The worker of a running trip starts its tasks, announces the trip, and when the backend ends it,
 * finishes the local trip and announces the end, upon which the receipt is generated.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentTripWorkerTest {

    /**
     * The server starts when the test instance is built; JUnit builds one instance per test
     * method, so each test gets its own running server, stopped in tearDown.
     */
    private val server = BackendServer().start()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    /**
     * Checks up to 150 times with 100 ms sleeps, about 15 s in all. It idles the main looper
     * before each check so that callbacks posted by network answers run. If the condition never
     * holds, the final assertTrue fails with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(100)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Gives the latest recorded broadcast with that action, or null if none was sent yet.
     */
    private fun broadcast(action: String) = shadowOf(app).broadcastIntents.lastOrNull { it.action == action }

    @Test
    fun anEndedTripIsAnnouncedAndItsReceiptGenerated() {
        Device.storeSignedInUser(app, server)
        var started = false
        (app as GrowApplication).userService.startSession().subscribe { _, _ -> started = true }
        // The session callback sets the flag, so the worker below only starts once the session
        // exists.
        waitFor { started }

        val worker = Robolectric.setupService(CurrentTripWorker::class.java)
        val tasks = listOf(ReportBluetoothTask::class.java, UpdateCurrentTripPositionTask::class.java,
            ReceiptBackgroundTask::class.java, CurrentTripNotificationTask::class.java).map { it.name }
        // nextStartedService hands out recorded intents one at a time and gives null when none are
        // left, which ends the sequence. The filter keeps only the four task classes, so other
        // started services are ignored, but the tasks must appear in exactly this order.
        val startedServices = generateSequence { shadowOf(app).nextStartedService }.mapNotNull { it.component?.className }.toList()
        assertEquals(tasks, startedServices.filter { it in tasks })
        // Starting a service is only recorded, so the receipt task is set up here to make its code
        // actually run and produce the receipt broadcast.
        Robolectric.setupService(ReceiptBackgroundTask::class.java)

        var created: TripResponse? = null
        worker.tripService.start("${server.baseUrl}/vehicles/SC0001/trips", StartTripRequest("SC0001", false),
            object : OnTripStartedCallback {
                override fun onTripCreatedSuccess(trip: TripResponse, credentials: GrowBLECredentials?,
                                                  popupMessage: PopupMessage?, scooterRemoteConfiguration: ScooterRemoteConfiguration?) {
                    // Stores the trip locally; the final check reads this offline copy back
                    // through currentTrip.
                    OfflineTripService(app).create(trip, credentials)
                    created = trip
                }
                override fun onTripCreatedFailure(e: Throwable, hasReachedServer: Boolean) = throw e
                override fun onTripError(statusCode: Int, tripErrorResponse: TripErrorResponse) =
                    throw AssertionError(tripErrorResponse.message)
            })
        waitFor { created != null }
        val tripId = created!!.id

        // Passes the created trip id with start flags 0 and start id 1; the START broadcast must
        // carry the same id.
        worker.onStartCommand(Intent().putExtra(CurrentTripWorker.KEY_TRIP_ID, tripId), 0, 1)
        waitFor { broadcast(TripEvent.START.name) != null }
        assertEquals(tripId, broadcast(TripEvent.START.name)!!.getStringExtra(CurrentTripWorker.KEY_TRIP_ID))

        // Only the receipt broadcast is awaited below. END is read afterwards without waiting, so
        // it must already have been sent by the time the receipt appears.
        worker.tripService.finishScooterTrip(tripId, EndTripRequest(null, null, null, null, null)).subscribe()
        waitFor { broadcast("ACTION_GENERATED_RECEIPT") != null }

        assertEquals(tripId, broadcast(TripEvent.END.name)!!.getStringExtra(CurrentTripWorker.KEY_TRIP_ID))
        // The receipt arrives as JSON under a key equal to ReceiptResponse's simple class name and
        // is parsed with the app's shared Gson instance.
        val receipt = GsonInstanceHolder.getInstance().fromJson(
            broadcast("ACTION_GENERATED_RECEIPT")!!.getStringExtra(ReceiptResponse::class.java.simpleName), ReceiptResponse::class.java)
        assertEquals(tripId, receipt.tripId)
        assertTrue(OfflineTripService(app).currentTrip()!!.endDate != null)
        // isStoppedBySelf holds only if the worker called stopSelf once the trip ended.
        assertTrue(shadowOf(worker).isStoppedBySelf)
    }
}
