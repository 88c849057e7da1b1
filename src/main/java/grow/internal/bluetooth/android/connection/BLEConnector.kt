package grow.internal.bluetooth.android.connection

import grow.bluetooth.GrowBLECredentials
import grow.internal.bluetooth.android.commander.BLECommander
import grow.internal.bluetooth.error.BLEError
import grow.internal.bluetooth.scan.GattConfiguration
import grow.internal.bluetooth.scan.VehicleScannerConfiguration

/**
 * In GrowGattConnector the timeout is taken as seconds and multiplied by 1000 before it is
 * scheduled, and a late result after timeout is dropped.
 */
interface BLEConnector {

    /**
     * Connects to a vehicle
     * onSuccess and onError will be called once
     */
    fun connect(
        credentials: GrowBLECredentials,
        timeout: Long,
        scanConfiguration: VehicleScannerConfiguration,
        gattConfiguration: GattConfiguration,
        onSuccess: (BLECommander) -> Unit,
        onError: (BLEError) -> Unit,
    )

    /**
     * Disconnect from connected vehicle
     */
    fun disconnect()
}
