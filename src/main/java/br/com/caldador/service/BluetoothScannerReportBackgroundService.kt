/*
 * Collects Bluetooth scan results, each paired with the last known location, into an atomically
 * swapped set and uploads them in batches on a timer. The scanner calls onScan as a listener
 * registered in init. run() starts an interval that drains the set on each tick and posts the
 * batch to a URL derived from the session.
 */
package br.com.caldador.service

import android.content.Context
import android.util.Log
import br.com.caldador.model.Atomic
import br.com.caldador.repository.SessionRepository
import br.com.caldador.service.api.extensions.toScannedBluetoothRequest
import br.com.caldador.service.tasks.LocationServiceTask
import com.selrabex.models.requests.ScannedBluetoothRequest
import com.selrabex.remote.GrowService
import com.selrabex.remote.extensions.enqueueCompletableAndReturn
import grow.internal.bluetooth.scan.BluetoothScanResult
import grow.internal.bluetooth.scan.BluetoothScanner
import grow.internal.bluetooth.scan.BluetoothScannerListener
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Bluetooth events will be collected in background and reported each 5 minutes.
 * A maximum of <strong>[MAX_BATCH_SIZE]</strong> bluetooth events will be reported.
 */
class BluetoothScannerReportBackgroundService @Inject constructor(
    val context: Context,
    private val growService: GrowService,
    private val locationRepository: LocationServiceTask
) : ApplicationBackgroundService, BluetoothScannerListener {

    private val scanner = BluetoothScanner.get(context)
    /**
     * A HashSet, so equal scan requests within one report window are stored once.
     */
    private val devices = Atomic(HashSet<ScannedBluetoothRequest>())
    /**
     * Computed on each access, so the current session location URL is used for every upload.
     */
    private val url get() = "${SessionRepository(context).locationUrl()}/bluetooth"

    /**
     * Registration happens at construction, so scans are collected even before run() is
     * subscribed.
     */
    init {
        scanner.register(this)
    }

    /**
     * The first tick fires after 30 seconds and later ticks every 300 seconds. Because the drain
     * is deferred, each tick takes a new snapshot, and onErrorComplete keeps a failed upload from
     * ending the interval. The Completable emits no items, so the returned Observable never emits
     * a Unit.
     */
    override fun run(): Observable<Unit> {
        return devicesToReport()
            .onErrorComplete()
            .let { operation ->
                Observable
                    .interval(REPORT_INITIAL_DELAY, REPORT_INTERVAL_IN_SECONDS, TimeUnit.SECONDS)
                    .flatMap { operation.toObservable<Unit>() }
            }
    }

    /**
     * Scans that arrive while no location is known are dropped.
     */
    override fun onScan(scanResult: BluetoothScanResult) {
        val lastLocation = locationRepository.getLastKnownLocation()
        if (lastLocation != null) {
            devices.update {
                it.apply { add(lastLocation.toScannedBluetoothRequest(scanResult)) }
            }
        }
    }

    override fun onScanStopped() = Unit

    override fun onBluetoothReady() = Unit

    private fun devicesToReport(): Completable = Completable.defer {
        // getAndSet swaps in an empty set, so scans that arrive during the upload go to the next
        // batch. Only 30 items are taken: with 45 collected, 30 are sent and 15 are discarded with
        // the old set.
        val devicesSet = devices.getAndSet(HashSet()).take(MAX_BATCH_SIZE)
        val devicesToReport = ArrayList(devicesSet)

        if (devicesToReport.isEmpty()) return@defer Completable.complete()

        Log.d(TAG, "Devices to report: $devicesToReport")
        return@defer growService.reportScannedBluetooth(
            url,
            devicesToReport
        ).enqueueCompletableAndReturn()
    }

    companion object {
        const val MAX_BATCH_SIZE = 30
        const val REPORT_INITIAL_DELAY = 30L
        const val REPORT_INTERVAL_IN_SECONDS = 300L
        const val TAG = "BluetoothScannerReport"
    }
}
