/*
 * Connects to a YellowScooter vehicle through the shared BLEConnector and yields a
 * YellowScooterVehicleController. The vehicle is located by a scan configured with the
 * credentials' MAC address, using the injected GATT configuration. On connection, the resulting
 * commander sends the YellowScooter GetTokenCommand. When that succeeds, the controller is
 * constructed from the credentials, the same commander and the returned token, and then delivered
 * to onSuccess.
 */
package grow.internal.bluetooth.vehicleconnector

import grow.bluetooth.GrowBLECredentials
import grow.internal.bluetooth.android.connection.BLEConnector
import grow.internal.bluetooth.commands.yellowscooter.GetTokenCommand
import grow.internal.bluetooth.error.BLEError
import grow.internal.bluetooth.scan.GattConfiguration
import grow.internal.bluetooth.scan.VehicleScannerConfiguration
import grow.internal.bluetooth.vehiclecontroller.YellowScooterVehicleController
import grow.internal.bluetooth.vehiclecontroller.definitions.VehicleController

internal class YellowScooterVehicleConnector(
    private val bleConnector: BLEConnector,
    private val gattConfiguration: GattConfiguration
) : BLEVehicleConnector {

    override fun connect(
        credentials: GrowBLECredentials,
        timeout: Long,
        onSuccess: (vehicleController: VehicleController) -> Unit,
        onError: (error: BLEError) -> Unit
    ) {
        // The token write is nested inside the connect success callback because it needs the live
        // commander. Errors from the connect step and the token write both go to the caller's
        // onError, and each step receives the same timeout value.
        bleConnector.connect(
            credentials = credentials,
            timeout = timeout,
            scanConfiguration = VehicleScannerConfiguration.macAddressSearchConfiguration(credentials.getMacAddress()),
            gattConfiguration = gattConfiguration,
            onSuccess = { commander ->
                commander.write(
                    command = GetTokenCommand(),
                    credentials = credentials,
                    timeout = timeout,
                    onSuccess = {
                        val growIoTController = YellowScooterVehicleController(
                            credentials = credentials,
                            commander = commander,
                            token = it
                        )
                        onSuccess(growIoTController)
                    },
                    onError = onError
                )
            },
            onError = onError
        )
    }
}
