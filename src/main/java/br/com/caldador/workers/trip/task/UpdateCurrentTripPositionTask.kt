/*
 * Streams location updates for a trip from its START broadcast until its END broadcast. Both
 * actions read the trip ID from the "TRIP_ID" extra. On START the service subscribes through
 * LocationServiceTask and hands each reported location to an UpdatePositionRunnable, along with
 * this service and the trip ID. On END it unsubscribes, clears that trip's stored positions
 * through PositionsService and stops itself, and onDestroy then unregisters the receiver.
 */
package br.com.caldador.workers.trip.task

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.IBinder
import android.util.Log
import androidx.core.content.ContextCompat
import br.com.caldador.service.PositionsService
import br.com.caldador.service.tasks.LocationServiceTask
import br.com.caldador.workers.trip.TripEvent
import dagger.android.AndroidInjection
import javax.inject.Inject

class UpdateCurrentTripPositionTask : Service() {

    @Inject
    lateinit var locationServiceTask: LocationServiceTask

    /**
     * Created in onCreate with this service as its context. Here it is only used to clear a trip's
     * positions on END.
     */
    internal lateinit var positionsService: PositionsService

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        positionsService = PositionsService(this)
        ContextCompat.registerReceiver(
            this,
            tripBroadcastReceiver,
            intentFilter(),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(tripBroadcastReceiver)
    }

    private val tripBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val tripId = intent.getStringExtra("TRIP_ID")

            when (intent.action) {
                TripEvent.START.name -> startLocationUpdates(tripId)
                TripEvent.END.name -> stopLocationUpdates(tripId)
            }
        }
    }

    private fun startLocationUpdates(tripId: String) {
        Log.d(TAG, "start location updates...")

        // Each callback queues a new runnable with AsyncTask.execute, which runs them one after
        // another on AsyncTask's serial default executor, off the main thread.
        locationServiceTask.requestLocationUpdate {
            AsyncTask.execute(
                UpdatePositionRunnable(
                    this,
                    tripId,
                    it
                )
            )
        }

    }

    private fun stopLocationUpdates(tripId: String) {
        Log.d(TAG, "stop location updates...")

        // Unsubscribes first, then clears the positions stored for this trip ID, then stops the
        // service.
        locationServiceTask.stopLocationUpdates()
        positionsService.clear(tripId)
        stopSelf()
    }

    private fun intentFilter(): IntentFilter {
        // One filter covers both START and END, so a single receiver handles both transitions.
        val filter = IntentFilter(TripEvent.START.name)
        filter.addAction(TripEvent.END.name)
        return filter
    }

    companion object {
        private const val TAG = "UpdatePositions"
    }
}
