/*
 * Marker type shared by Bluetooth LE error values; it declares no members.
 */
package grow.internal.bluetooth.error

interface BLEError
