/*
 * Polls the backend for a trip's status until it reaches a final state. startUnlocking schedules
 * findTripById on a scheduled pool with this object as the callback. success then dispatches on
 * the status: RUNNING syncs the trip and broadcasts success, UNLOCK_FAILURE logs and shows an
 * error, and CANCELLED only stops. Every one of these paths calls stopUnlocking, which shuts the
 * pool down for good, so an instance cannot poll again afterward. The lateinit fields are set
 * before the shutdown check, so failure can still log the trip id.
 */
package br.com.caldador.service.bluetooth

import android.content.Intent
import android.util.Log
import br.com.caldador.service.OfflineTripService
import br.com.caldador.service.TripsService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.api.listeners.OnTripFoundCallback
import br.com.caldador.ui.activities.UnlockingActivity
import com.selrabex.models.ScannedCode
import com.selrabex.models.responses.TripResponse
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class HttpUnlock(
        private val tripsService: TripsService,
        private val view: UnlockingActivity,
        private val offlineTripService: OfflineTripService,
        private val analytics: Analytics
) : OnTripFoundCallback {

    private val tag = HttpUnlock::class.java.simpleName
    private lateinit var tripId: String
    private lateinit var barcode: ScannedCode
    private val executorService: ScheduledExecutorService = Executors.newScheduledThreadPool(2)
    /**
     * Kept so stopUnlocking can cancel the repeating poll.
     */
    private var findTripFutureTask: ScheduledFuture<*>? = null

    fun startUnlocking(tripId: String, barcode: ScannedCode) {
        this.tripId = tripId
        this.barcode = barcode
        // A pool shut down by stopUnlocking takes no new polls.
        if (executorService.isShutdown) return
        // Poll the trip every 3 seconds until its status changes
        findTripFutureTask = executorService.scheduleAtFixedRate({
            tripsService.findTripById(tripId, this)
        }, 0L, 3L, TimeUnit.SECONDS)
    }

    fun stopUnlocking() {
        val task = findTripFutureTask
        if (task != null && !task.isCancelled) {
            // Passing true also interrupts a poll that is running at that moment.
            task.cancel(true)
        }
        // After this the pool accepts no new tasks, which is what the isShutdown check in
        // startUnlocking relies on.
        executorService.shutdown()
        Log.d(tag, "stopping http polling...")
    }

    override fun success(trip: TripResponse, retryPeriod: Long) {
        Log.d(tag, "waiting for tripId=${trip.id} to change status to RUNNING. currentStatus=${trip.status}")

        // Any other status keeps the schedule running, so the next poll comes on the next tick.
        when (trip.status) {
            TripResponse.Status.RUNNING -> {
                onUnlockSuccess(trip)
            }
            TripResponse.Status.CANCELLED -> {
                onUnlockCancelled()
            }
            TripResponse.Status.UNLOCK_FAILURE -> {
                onUnlockFailure()
            }
            else -> Unit
        }
    }

    private fun onUnlockFailure() {
        stopUnlocking()
        analytics.logHttpUnlockStuckLockError()
        view.showUnlockErrorMessage(350, barcode)
    }

    private fun onUnlockCancelled() {
        stopUnlocking()
    }

    /**
     * Only logs. The fixed-rate schedule keeps polling.
     */
    override fun failure() {
        Log.e(tag, "failed to get trip information. tripId=$tripId")
    }

    private fun sendBroadCast(action: String, trip: TripResponse) {
        val intent = Intent(action)
        intent.putExtra("KEY_WINNER_STRATEGY", tag)
        intent.putExtra("KEY_LOCK_TRIP_ID", trip.id)
        intent.putExtra("KEY_TRIP_DURATION", trip.runningTime)
        view.sendBroadcast(intent)
    }

    private fun onUnlockSuccess(trip: TripResponse) {
        // Stops first so no later scheduled poll runs after success has been handled.
        stopUnlocking()
        offlineTripService.sync(trip)
        sendBroadCast("ACTION_OPEN_LOCK_SUCCESS", trip)
    }
}
