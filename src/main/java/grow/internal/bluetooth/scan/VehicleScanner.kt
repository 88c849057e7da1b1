package grow.internal.bluetooth.scan

import android.bluetooth.le.ScanSettings
import android.util.Log
import grow.bluetooth.GrowBLECredentials
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * This class makes use of the BluetoothScanner to observe scan results.
 *
 * Scanning is stopped and a result is provided as soon as a scan result is accepted
 * by the current [VehicleScannerConfiguration].
 */
internal class VehicleScanner(private val bluetoothScanner: BluetoothScannerInterface) : BluetoothScannerListener {

    // MARK: - Properties
    /* Scanning */
    private var scanConfiguration: VehicleScannerConfiguration? = null
    private var resultCallback = AtomicReference<(VehicleScanResult) -> Unit> {}
    private val credentials = AtomicReference<GrowBLECredentials?>(null)
    var isScanning = AtomicBoolean(false)
        private set

    init {
        bluetoothScanner.register(this)
    }

    // MARK: - Scanning
    fun stop() {
        // Reports FORCED_STOP to the pending callback before stopping. If a result was already
        // delivered, the callback is a no-op and nothing is reported.
        invokeScanResult(VehicleScanResult.Error(FORCED_STOP))
        bluetoothScanner.stop()
    }

    fun scan(
        credentials: GrowBLECredentials,
        configuration: VehicleScannerConfiguration,
        callback: (VehicleScanResult) -> Unit
    ) {
        // If bluetooth is not enabled, return early
        if (!bluetoothScanner.isEnabled) {
            return callback(VehicleScanResult.Error(BLUETOOTH_TURNED_OFF))
        }

        // A scan running for other credentials is stopped so a new one starts below. The earlier
        // callback is replaced without being invoked.
        if (this.credentials.get() != credentials) {
            this.isScanning.set(false)
            bluetoothScanner.stop()
        }

        // With the same credentials, a running scan keeps its original configuration and filter.
        // Only the callback changes.
        if (this.isScanning.get()) {
            // If already scanning, just update the callback and wait for the result
            this.resultCallback.set(callback)
            return
        }

        this.isScanning.set(true)
        this.credentials.set(credentials)
        this.resultCallback.set(callback)

        // Setup filters
        val serviceUUIDFilter = configuration.scanFilter
        val settings =
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()

        // Set before the scan starts, because a cached result is delivered from inside scan.
        this.scanConfiguration = configuration

        // Setup scanning state
        bluetoothScanner.scan(
            scanFilter = serviceUUIDFilter, scanSettings = settings, maxLifeSpanInSeconds = MAX_LIFESPAN_IN_SECONDS
        )
    }

    // MARK: - BluetoothScannerListener

    override fun onBluetoothReady() {}

    override fun onScan(result: BluetoothScanResult) {
        val isTargetGrowDevice = scanConfiguration?.isValidScanResult?.invoke(result) ?: false
        val deviceName = result.scanResult.device.name
        if(deviceName != null) {
            Log.d(TAG, "on scan: $deviceName, is the one: $isTargetGrowDevice")
        }

        // Only the first match while scanning is reported. invokeScanResult clears isScanning, so
        // later results are ignored.
        if (isTargetGrowDevice && isScanning.get()) {
            invokeScanResult(VehicleScanResult.Success(result.scanResult))
        }

        // Results after scanning ended report FORCED_STOP to any callback still pending, and leave
        // the shared scanner, which other listeners may be using, running.
        if (!isScanning.get())
            invokeScanResult(VehicleScanResult.Error(FORCED_STOP))
    }

    override fun onScanStopped() {
        if (isScanning.getAndSet(false)) {
            val reason = if (bluetoothScanner.isEnabled) FORCED_STOP else BLUETOOTH_TURNED_OFF
            this.resultCallback.getAndSet {}.invoke(VehicleScanResult.Error(reason))
        }
    }

    private fun invokeScanResult(scanResult: VehicleScanResult) {
        if (this.isScanning.get()) {
            isScanning.set(false)
            bluetoothScanner.stop()
        }

        // The callback is replaced by a no-op so it is invoked at most once
        this.resultCallback.getAndSet {}.invoke(scanResult)
    }

    companion object {
        const val TAG = "VehicleScanner"

        const val FORCED_STOP = "Forced Stop"
        const val BLUETOOTH_TURNED_OFF = "Bluetooth Turned Off"

        /**
         * 5 * 60 = 300 seconds.
         */
        const val MAX_LIFESPAN_IN_SECONDS = 5L * 60L
    }
}
