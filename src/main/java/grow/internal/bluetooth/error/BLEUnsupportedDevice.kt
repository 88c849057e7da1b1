/*
 * A plain class, not a data class: instances compare by identity, so two distinct ones are never
 * equal.
 */
package grow.internal.bluetooth.error

class BLEUnsupportedDevice: BLEError
