package grow.internal.queue.command

import grow.internal.bluetooth.error.BLEError

/**
 * Represents the result of a BLE command operation.
 * <p>
 * The [BleCommandResult] class encapsulates the outcome of a BLE operation, either providing
 * the data received from the device or an error if the operation failed.
 *
 * @property data The data resulting from the BLE command (empty if there was an error).
 * @property error An error encountered during the operation, or null if the operation was successful.
 */
data class BleCommandResult(
    val data: ByteArray,
    val error: BLEError?
)
