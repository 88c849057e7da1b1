/*
 * Holds the Bluetooth LE service and characteristic UUIDs, parsed once when the object is first
 * used. There are three service UUIDs, but read/write characteristic pairs exist only for the
 * first two.
 */
package grow.internal.bluetooth.vehiclecontroller.definitions

import java.util.UUID

internal object VehicleUuid {
    val SERVICE_UUID = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E".toLowerCase().let { UUID.fromString(it) }!!
    val SERVICE_UUID_NINEBOT = "6E400001-B5A3-F393-E0A9-E50E24DCCB94".toLowerCase().let { UUID.fromString(it) }!!
    val SERVICE_UUID_YELLOW = "0000fee7-0000-1000-8000-00805f9b34fb".let { UUID.fromString(it) }!!

    val WRITE_CHARACTERISTIC_UUID = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E".toLowerCase().let { UUID.fromString(it) }!!
    val READ_CHARACTERISTIC_UUID = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E".toLowerCase().let { UUID.fromString(it) }!!

    val WRITE_CHARACTERISTIC_UUID_NINEBOT = "6E400002-B5A3-F393-E0A9-E50E24DCCB94".toLowerCase().let { UUID.fromString(it) }!!
    val READ_CHARACTERISTIC_UUID_NINEBOT = "6E400003-B5A3-F393-E0A9-E50E24DCCB94".toLowerCase().let { UUID.fromString(it) }!!

    /**
     * This is mutable and process-wide, and it stays null until some caller stores the service in
     * use, so anything that reads it must handle null.
     */
    var currentServiceUuid: UUID? = null
}
