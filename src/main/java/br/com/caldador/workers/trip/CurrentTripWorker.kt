/*
 * Runs a trip in the background as an Android service. On creation it starts four companion
 * services and listens on the local broadcast manager for "FINISH_SCOOTER_TRIP". Each start
 * command schedules a TripFinderTask every 5 seconds on a shared Timer, and its results arrive in
 * onTripFoundCallback. That callback broadcasts START on the first success, syncs running trips
 * into OfflineTripService and asks the smart lock for its status over Bluetooth. A server ENDED
 * status or a locked Bluetooth reading can end the trip, and alreadyReceivedEndOfTripEvent is set
 * before END is broadcast so that later polls and callbacks return early.
 */
package br.com.caldador.workers.trip

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import br.com.caldador.application.utils.Logger
import br.com.caldador.model.Atomic
import br.com.caldador.model.LockMethod
import br.com.caldador.service.OfflineTripService
import br.com.caldador.service.TripsService
import br.com.caldador.service.api.listeners.OnTripFinishedCallback
import br.com.caldador.service.api.listeners.OnTripFoundCallback
import br.com.caldador.service.bluetooth.SmartLockManager
import br.com.caldador.service.tasks.TripFinderTask
import br.com.caldador.workers.trip.task.CurrentTripNotificationTask
import br.com.caldador.workers.trip.task.ReceiptBackgroundTask
import br.com.caldador.workers.trip.task.ReportBluetoothTask
import br.com.caldador.workers.trip.task.UpdateCurrentTripPositionTask

import com.selrabex.models.responses.TripResponse

import dagger.android.AndroidInjection

import grow.bluetooth.BluetoothProtocolVersion
import grow.bluetooth.VehicleStatus

import java.util.Timer

import javax.inject.Inject

class CurrentTripWorker : Service() {

    companion object {
        private const val TAG = "CurrentTripWorker"
        /**
         * These keys are used both to read the trip id from the start intent and as the extras of
         * every outgoing START/END broadcast.
         */
        const val KEY_TRIP_ID = "TRIP_ID"
        const val KEY_VEHICLE_TYPE = "VEHICLE_TYPE"
    }

    private lateinit var offlineTripService : OfflineTripService
    private lateinit var statusCheckTimer: Timer
    private var smartLockManager: SmartLockManager? = null
    private var localBroadcastManager: LocalBroadcastManager? = null

    @Inject lateinit var tripService: TripsService

    /**
     * Stays true until the first successful poll, so START is broadcast once per service instance.
     */
    private var firstCheck: Boolean = true
    /**
     * Each FINISH_SCOOTER_TRIP broadcast flips this flag, so two broadcasts in a row bring it back
     * to false.
     */
    private var isUserFinishingTrip = false

    /**
     * Shared by the Timer poll callback and the Bluetooth status callback. It is set before END is
     * sent.
     */
    private val alreadyReceivedEndOfTripEvent = Atomic<Boolean>(false)

    override fun onCreate() {
        // Injection runs before super.onCreate so tripService is ready before any start command
        // builds a TripFinderTask.
        AndroidInjection.inject(this)
        super.onCreate()

        offlineTripService = OfflineTripService(this)
        statusCheckTimer = Timer()

        smartLockManager = SmartLockManager.get(applicationContext)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager?.registerReceiver(
            onFinishTripReceiver, IntentFilter("FINISH_SCOOTER_TRIP")
        )

        // Starts the companion services and logs the component name that each startService call
        // returns.
        listOf(
            ReportBluetoothTask::class.java,
            UpdateCurrentTripPositionTask::class.java,
            ReceiptBackgroundTask::class.java,
            CurrentTripNotificationTask::class.java
        )
            .map { startService(Intent(this, it)) }
            .forEach { Log.d(TAG, "starting serviceName=${it.shortClassName}") }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A null intent, which a START_STICKY restart can deliver, schedules no poll.
        intent?.run {
            TripFinderTask(
                tripService,
                getStringExtra(KEY_TRIP_ID),
                onTripFoundCallback
            ).let {
                // Runs at once and then every 5000 ms. Each further start command adds another
                // task to the same timer.
                statusCheckTimer.schedule(it, 0, 5000L)
            }
        }

        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops every scheduled finder task. The flag reset below clears the
        // end-of-trip guard.
        statusCheckTimer.cancel()
        alreadyReceivedEndOfTripEvent.set(false)
        smartLockManager?.disconnect()
        localBroadcastManager?.unregisterReceiver(onFinishTripReceiver)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    // Each finish request toggles whether the user is currently finishing the trip
    private val onFinishTripReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            isUserFinishingTrip = !isUserFinishingTrip
        }
    }

    private val onTripFoundCallback = object: OnTripFoundCallback {

        // Called with each poll result. The retryPeriod argument is not read here.
        override fun success(trip: TripResponse, retryPeriod: Long) {
            if (firstCheck) {
                firstCheck = false
                notifyTripStarted(trip)
            }

            when (trip.status) {
                TripResponse.Status.ENDED -> {
                    // If there is no local trip and END has not been sent, END goes out with the
                    // server's values. Otherwise notifyLock(NETWORK) finishes the local trip, and
                    // it does nothing if END was already sent.
                    if (offlineTripService.currentTrip() == null && !alreadyReceivedEndOfTripEvent.get()) {
                        alreadyReceivedEndOfTripEvent.set(true)
                        sendEvent(TripEvent.END, trip.id, trip.vehicleType)
                        stopSelf()
                    } else {
                        notifyLock(LockMethod.NETWORK)
                    }
                }
                TripResponse.Status.RUNNING -> notifyWhenTripIsRunning(trip)
                else -> {}
            }
        }

        // Only logs. The timer keeps its schedule, so the next poll retries.
        override fun failure() {
            Logger.error(
                TAG,
                "Connection error on getting trip. Do nothing.. waiting for the next GET."
            )
        }
    }

    private fun notifyTripStarted(trip: TripResponse) {
        sendEvent(
            TripEvent.START,
            trip.id,
            trip.vehicleType
        )
    }

    private fun notifyWhenTripIsRunning(trip: TripResponse) {
        Log.d(TAG, "Sync trip: $trip")
        // Syncs first so that currentTrip() below reflects the server trip. The lock is queried
        // only when that trip has Bluetooth credentials, with 5 passed as given.
        offlineTripService.sync(trip)

        offlineTripService.currentTrip()?.run {
            bluetoothCredentials?.run {
                Log.d(TAG, "Request lock status")

                smartLockManager?.getStatus(
                    this,
                    5,
                    this@CurrentTripWorker::handleBluetoothStatus
                )
            }
        }
    }

    /**
     * The server result is only logged and does not change the end-of-trip flow.
     */
    private fun confirmLockViaBluetooth() {
        offlineTripService.currentTrip()
            ?.run {
                tripService.confirmBluetoothLock(id, object : OnTripFinishedCallback {
                    override fun tripFinishedSuccessfully(trip: TripResponse) {
                        Log.d(TAG, "confirmBluetoothLock tripStatus=${trip.status} duration=${trip.runningTime}")
                    }

                    override fun failure() {
                        Log.e(TAG, "error while locking via bluetooth")
                    }
                })
            }
    }

    private fun notifyLock(lockMethod: LockMethod) {
        if (alreadyReceivedEndOfTripEvent.get()) {
            Log.d(TAG, "alreadyReceivedEndOfTripEvent = true")
            return
        }
        // Set before finishing so that polls or Bluetooth callbacks arriving later return early.
        // If there is no current trip, the flag still stays set and no END is sent from here.
        alreadyReceivedEndOfTripEvent.set(true)

        offlineTripService.currentTrip()?.run {
            // The local trip is finished before END is broadcast, with vehicleType sent as its
            // enum name.
            offlineTripService.finish()

            Log.d(TAG, "locking using lockMethod=$lockMethod")

            sendEvent(
                TripEvent.END,
                id, vehicleType.name
            )
            stopSelf()
        }
    }

    /**
     * Uses a global broadcast whose action is the event name, not the local manager that carries
     * FINISH_SCOOTER_TRIP.
     */
    private fun sendEvent(event: TripEvent, tripId: String, vehicleType: String) {
        sendBroadcast(Intent(event.name).apply {
            putExtra(KEY_TRIP_ID, tripId)
            putExtra(KEY_VEHICLE_TYPE, vehicleType)
        })
    }

    private fun handleBluetoothStatus(status: VehicleStatus) {
        when (status) {
            // LOCKED and UNABLE are handled the same way. Nothing happens if the current trip has
            // no Bluetooth credentials.
            VehicleStatus.LOCKED, VehicleStatus.UNABLE -> {
                Log.d(TAG, "getting lock status=$status")

                offlineTripService.currentTrip()
                    ?.bluetoothCredentials
                    ?.also { credentials ->
                        when {
                            // These protocols get unlocked again unless the user is finishing the trip
                            credentials.protocol == BluetoothProtocolVersion.GRIN_SCOOTER_V1 ||
                            credentials.protocol == BluetoothProtocolVersion.GROW_IOT_V1 -> {
                                // For these protocols a lock reading while the user is not
                                // finishing triggers an unlock with 5L, so the trip keeps running.
                                if (!isUserFinishingTrip) {
                                    smartLockManager?.unlock(credentials, 5L)
                                } else  {
                                    // confirmLockViaBluetooth runs first because it reads the
                                    // current trip's id, and notifyLock then finishes that trip.
                                    confirmLockViaBluetooth()
                                    notifyLock(LockMethod.BLUETOOTH)
                                }
                            }

                            else -> {
                                // Any other protocol treats a lock reading as the end of the trip,
                                // whether or not the user is finishing it.
                                confirmLockViaBluetooth()
                                notifyLock(LockMethod.BLUETOOTH)
                            }
                        }
                    }
            }

            // An unlocked or enabled reading is only logged, and the trip continues.
            VehicleStatus.UNLOCKED, VehicleStatus.ENABLED ->
                Log.d(TAG, "getting lock status=$status")

            else -> {}
        }
    }
}
