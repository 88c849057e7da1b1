/*
 * An error with a free-text message; equal messages make equal values.
 */
package grow.internal.bluetooth.error

data class BLEGenericError(val message: String): BLEError
