/*
 * Defines one asynchronous connect operation: given credentials and a timeout, an implementation
 * reports either a ready VehicleController or a BLEError through callbacks.
 */
package grow.internal.bluetooth.vehicleconnector

import grow.bluetooth.GrowBLECredentials
import grow.internal.bluetooth.error.BLEError
import grow.internal.bluetooth.vehiclecontroller.definitions.VehicleController

internal interface BLEVehicleConnector {
    fun connect(
        credentials: GrowBLECredentials,
        timeout: Long,
        onSuccess: (vehicleController: VehicleController) -> Unit,
        onError: (error: BLEError) -> Unit
    )
}
