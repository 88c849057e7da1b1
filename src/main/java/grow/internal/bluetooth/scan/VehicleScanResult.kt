package grow.internal.bluetooth.scan

import android.bluetooth.le.ScanResult

/**
 * Holds either a platform scan result or an error; the string constructor wraps its reason in a
 * plain Exception.
 */
sealed class VehicleScanResult {
    class Success(val scanResult: ScanResult): VehicleScanResult()
    class Error(val error: Exception): VehicleScanResult() {
        constructor(reason: String) : this(
            Exception(reason)
        )
    }
}
