/*
 * Contract for sending a typed command to a vehicle chosen by credentials. write returns nothing
 * and reports either the parsed Response or a BLEError through its callbacks.
 */
package grow.internal.bluetooth.android.commander

import grow.bluetooth.GrowBLECredentials
import grow.internal.bluetooth.commands.GrowVehicleCommand
import grow.internal.bluetooth.error.BLEError

interface BLECommander {
    fun isConnected(credentials: GrowBLECredentials): Boolean
    fun <Response> write(
        command: GrowVehicleCommand<Response>,
        credentials: GrowBLECredentials,
        timeout: Long,
        onSuccess: (Response) -> Unit,
        onError: (BLEError) -> Unit
    )
}
