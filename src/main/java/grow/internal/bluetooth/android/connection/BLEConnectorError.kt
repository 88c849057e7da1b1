/*
 * Connector failures, usable wherever a BLEError is expected.
 */
package grow.internal.bluetooth.android.connection

import grow.internal.bluetooth.error.BLEError

enum class BLEConnectorError : BLEError {
    /**
     * Also reported when the device scan fails, not only on link loss.
     */
    Disconnected
}
