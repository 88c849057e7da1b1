/*
 * Connects to a GrowIoT vehicle and returns a controller for it once a token has been fetched.
 * Control passes through two nested callbacks. First, bleConnector.connect scans by the MAC
 * address in the credentials and yields a commander. Next, that commander writes the GrowIoT
 * GetTokenCommand. Only after that succeeds is a GrowIoTVehicleController built from the
 * credentials, commander and token and handed to onSuccess.
 */
package grow.internal.bluetooth.vehicleconnector

import grow.bluetooth.GrowBLECredentials
import grow.internal.bluetooth.android.connection.BLEConnector
import grow.internal.bluetooth.commands.growiot.GetTokenCommand
import grow.internal.bluetooth.error.BLEError
import grow.internal.bluetooth.scan.GattConfiguration
import grow.internal.bluetooth.scan.VehicleScannerConfiguration
import grow.internal.bluetooth.vehiclecontroller.GrowIoTVehicleController
import grow.internal.bluetooth.vehiclecontroller.definitions.VehicleController

internal class GrowIoTVehicleConnector(
    private val bleConnector: BLEConnector,
    private val gattConfiguration: GattConfiguration
) : BLEVehicleConnector {

    override fun connect(
        credentials: GrowBLECredentials,
        timeout: Long,
        onSuccess: (vehicleController: VehicleController) -> Unit,
        onError: (error: BLEError) -> Unit
    ) {
        // A failure at either stage goes straight to the caller's onError, and the same timeout
        // value is passed to both the connection and the token request. The commander is captured
        // in the closure and given to the controller, so later commands use the connection that
        // fetched the token.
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
                        val growIoTController = GrowIoTVehicleController(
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
