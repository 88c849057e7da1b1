/*
 * Wraps a scan result with the time it was created; equality and hashing ignore that time.
 */
package grow.internal.bluetooth.scan

import android.bluetooth.le.ScanResult
import java.util.Date

data class BluetoothScanResult(val scanResult: ScanResult) {
    val createdAt: Date = Date()
}
