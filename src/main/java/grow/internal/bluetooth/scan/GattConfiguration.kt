/*
 * Groups three UUIDs: a GATT service and the two characteristics labelled read and write. The
 * companion offers three fixed presets, and each call builds a fresh instance. Because this is a
 * data class, two results of the same factory compare equal and hash alike, so they can serve as
 * map keys or be checked with ==.
 */
package grow.internal.bluetooth.scan

import java.util.UUID

data class GattConfiguration(
    val serviceUUID: UUID,
    val readCharacteristicUUID: UUID,
    val writeCharacteristicUUID: UUID
) {
    companion object {
        /**
         * Strings are parsed on every call. An invalid literal would throw
         * IllegalArgumentException when the factory is called, not when the class loads.
         */
        fun yellowVehicleConfiguration(): GattConfiguration {
            val serviceUUID = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb")
            val readCharacteristicUUID = UUID.fromString("000036F6-0000-1000-8000-00805F9B34FB".lowercase())
            val writeCharacteristicUUID = UUID.fromString("000036F5-0000-1000-8000-00805F9B34FB".lowercase())

            return GattConfiguration(
                serviceUUID,
                readCharacteristicUUID,
                writeCharacteristicUUID
            )
        }


        fun growVehicleConfiguration(): GattConfiguration {
            val serviceUUID = UUID.fromString("6e00beba-1fb5-459e-8fcc-c5c9c331914b")
            val readCharacteristicUUID = UUID.fromString("6E00FACA-36e1-4688-b7f5-ea07361b26a8")
            val writeCharacteristicUUID = UUID.fromString("6E00CAFE-36e1-4688-b7f5-ea07361b26a8")

            return GattConfiguration(
                serviceUUID,
                readCharacteristicUUID,
                writeCharacteristicUUID
            )
        }

        fun grinNinebotVehicleConfiguration(): GattConfiguration {
            val serviceUUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCB94".lowercase())
            val readCharacteristicUUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCB94".lowercase())
            val writeCharacteristicUUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCB94".lowercase())

            return GattConfiguration(
                serviceUUID,
                readCharacteristicUUID,
                writeCharacteristicUUID
            )
        }
    }
}
