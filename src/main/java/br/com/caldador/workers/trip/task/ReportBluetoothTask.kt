/*
 * Sends the report of scanned Bluetooth devices when a trip ends, then stops. onCreate creates
 * ScannedBluetoothReportService with this service as its context and registers a receiver for the
 * END action only. The receiver calls sendBluetoothScan, which reports and then stops the service,
 * and onDestroy unregisters the receiver.
 */
package br.com.caldador.workers.trip.task

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.content.ContextCompat
import br.com.caldador.service.ScannedBluetoothReportService
import br.com.caldador.workers.trip.TripEvent

class ReportBluetoothTask : Service() {

    private lateinit var scannedBluetoothReportService: ScannedBluetoothReportService

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        scannedBluetoothReportService = ScannedBluetoothReportService(this)
        ContextCompat.registerReceiver(
            this,
            tripBroadcastReceiver,
            IntentFilter(TripEvent.END.name),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(tripBroadcastReceiver)
    }

    private fun sendBluetoothScan() {
        // Runs on the thread that delivers the broadcast.
        scannedBluetoothReportService.reportScannedBluetooth()
        // stopSelf follows right away, so the service does not wait on anything
        // reportScannedBluetooth may start in the background.
        stopSelf()
    }

    private val tripBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                TripEvent.END.name -> sendBluetoothScan()
            }
        }
    }
}
