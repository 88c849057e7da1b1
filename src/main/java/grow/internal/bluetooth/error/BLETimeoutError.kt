/*
 * A timeout error whose message has a default when omitted; values compare by message.
 */
package grow.internal.bluetooth.error

data class BLETimeoutError(val message: String = "Operation Timeout"): BLEError
