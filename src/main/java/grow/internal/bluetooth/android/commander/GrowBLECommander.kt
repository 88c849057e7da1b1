/*
 * Implements BLECommander by passing writes and connection checks to a VehicleCommandInterface.
 * Each raw result is turned into one callback on the caller's side.
 */
package grow.internal.bluetooth.android.commander

import grow.bluetooth.GrowBLECredentials
import grow.internal.bluetooth.commands.GrowVehicleCommand
import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

internal class GrowBLECommander(
    private val vehicleCommanderInterface: VehicleCommandInterface
) : BLECommander {

    override fun <Response> write(
        command: GrowVehicleCommand<Response>,
        credentials: GrowBLECredentials,
        timeout: Long,
        onSuccess: (Response) -> Unit,
        onError: (BLEError) -> Unit
    ) {
        // The delegate takes timeout before credentials, unlike this method's own parameter order.
        vehicleCommanderInterface.write(command, timeout, credentials) { result ->
            result.error?.let { onError(it) } ?: command.parse(result.data).let {
                when (it) {
                    is BLEResult.Success -> onSuccess(it.value)
                    is BLEResult.Failure -> onError(it.error)
                }
            }
        }
    }

    override fun isConnected(credentials: GrowBLECredentials): Boolean =
        vehicleCommanderInterface.isConnected(credentials)
}
