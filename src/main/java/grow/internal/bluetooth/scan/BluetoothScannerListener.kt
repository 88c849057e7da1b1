package grow.internal.bluetooth.scan

/**
 * BluetoothScanner holds listeners weakly, so the registering object must keep its own strong
 * reference or the callbacks quietly stop.
 */
interface BluetoothScannerListener {

    /**
     * Invoked as soon as Bluetooth is turned on. This occurs asynchronously and may not have happened as soon as [BluetoothScannerInterface] has been
     * initialized.
     */
    fun onBluetoothReady()

    /**
     * Invoked for each [BluetoothScanResult] found by [BluetoothScanner.scan], including results delivered from the cache when
     * [BluetoothScanner.scan] is given a maxLifeSpanInSeconds.
     *
     * @param result the found [BluetoothScanResult]. The same device may be reported more than once.
     */
    fun onScan(result: BluetoothScanResult)

    /**
     * Invoked when scanning stops: when .stop() has been invoked on [BluetoothScanner], when the scan failed, when Bluetooth is turned off,
     * or when no Bluetooth LE scanner is available to start a scan.
     */
    fun onScanStopped()
}
