/*
 * Lists the Bluetooth protocol variants that a set of credentials can name.
 */
package grow.bluetooth

enum class BluetoothProtocolVersion {
    INMOTION_L8F_ANGOERA_V1,
    INMOTION_L8F_JIMI_V1,
    BIKE_JIMI_V1,
    GRIN_SCOOTER_V1,
    GROW_IOT_V1,
}
