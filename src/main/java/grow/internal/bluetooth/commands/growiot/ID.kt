/*
 * Single-byte command identifiers placed after the header in every frame and response header.
 */
package grow.internal.bluetooth.commands.growiot

internal class ID private constructor() {
    companion object {
        val GET_TOKEN = byteArrayOf(0x00)
        val CHANGE_KEY = byteArrayOf(0x01)
        val VEHICLE_CONTROL = byteArrayOf(0x03)
    }
}
