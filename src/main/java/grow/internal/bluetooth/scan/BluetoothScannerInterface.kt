package grow.internal.bluetooth.scan

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings

/**
 * BluetoothScanner implements this. Results arrive only through registered listeners, because scan
 * returns nothing, and a filter answered from the cache still reaches onScan. If
 * maxLifeSpanInSeconds is left null, the cache is skipped and every filter is scanned. In
 * BluetoothScanner, each scan call stops the running scan before starting a new one.
 */
interface BluetoothScannerInterface {

    /**
     * Indicates whether Bluetooth is enabled.
     *
     * @return True if Bluetooth is enabled, false otherwise
     */
    val isEnabled: Boolean

    /**
     * Registers for discovered Bluetooth devices scan events with [BluetoothScannerListener].
     *
     * @param listener the listener which should be observing this [BluetoothScanner]
     */
    fun register(listener: BluetoothScannerListener)

    /**
     * Scans for specific bluetooth devices matching the given [ScanFilter].
     *
     * @param scanFilter [ScanFilter] which can be used to filter using [ScanFilter.deviceName], [ScanFilter.manufacturerData] or [ScanFilter.deviceAddress].
     * @param scanSettings [ScanSettings] setting manipulations can be applied.
     * @param maxLifeSpanInSeconds In case set to a [Long] value, a filter with a device address whose device has been detected within the last
     * [maxLifeSpanInSeconds] is answered from the cache: the cached result is delivered to [BluetoothScannerListener] and that filter is not scanned for again.
     */
    fun scan(
        scanFilter: ScanFilter,
        scanSettings: ScanSettings,
        maxLifeSpanInSeconds: Long? = null
    )

    /**
     * Scans for specific bluetooth devices matching the given [ScanFilter]s.
     *
     * @param scanFilters [ScanFilter]s which can be used to filter using [ScanFilter.deviceName], [ScanFilter.manufacturerData] or [ScanFilter.deviceAddress].
     * @param scanSettings [ScanSettings] setting manipulations can be applied.
     * @param maxLifeSpanInSeconds In case set to a [Long] value, a filter with a device address whose device has been detected within the last
     * [maxLifeSpanInSeconds] is answered from the cache: the cached result is delivered to [BluetoothScannerListener] and that filter is not scanned for again.
     */
    fun scan(
        scanFilters: List<ScanFilter>,
        scanSettings: ScanSettings,
        maxLifeSpanInSeconds: Long? = null
    )

    /**
     * Stops the scanning of nearby bluetooth devices.
     */
    fun stop()
}
