/*
 * Pairs an Android BLE scan filter with a predicate that picks the target device from the scan
 * results, either by hardware address or by advertised device name.
 */
package grow.internal.bluetooth.scan

import android.bluetooth.le.ScanFilter

data class VehicleScannerConfiguration(
    val scanFilter: ScanFilter,
    val isValidScanResult: (BluetoothScanResult) -> Boolean
){
    companion object {
        fun macAddressSearchConfiguration(macAddress: String): VehicleScannerConfiguration {
            val scanFilter = ScanFilter.Builder().setDeviceAddress(macAddress).build()
            // The address check is an exact, case-sensitive string comparison.
            val isValidScanResult = { result: BluetoothScanResult -> result.scanResult.device.address == macAddress }
            return VehicleScannerConfiguration(scanFilter, isValidScanResult)
        }

        fun deviceNameSearchConfiguration(deviceName: String): VehicleScannerConfiguration {
            // An empty filter lets every advertiser through, so matching rests on the name
            // predicate alone; a device with a null name never matches.
            val scanFilter = ScanFilter.Builder().build()
            val isValidScanResult = { result: BluetoothScanResult -> result.scanResult.device.name == deviceName }
            return VehicleScannerConfiguration(scanFilter, isValidScanResult)
        }
    }
}
