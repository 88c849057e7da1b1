/*
 * Maps scooter operations onto single BLE commands sent through the commander, with no polling.
 * Lock, unlock and status each send one command built from the token, and lock and unlock also
 * pass the credentials. Unable reuses lock, restart and parameter writes report false, and read
 * reports an unsupported-device error.
 */
package grow.internal.bluetooth.vehiclecontroller

import grow.bluetooth.GrowBLECredentials
import grow.bluetooth.VehicleParameters
import grow.bluetooth.VehicleReadParameter
import grow.bluetooth.VehicleStatus
import grow.bluetooth.VehicleWriteParameter
import grow.internal.bluetooth.android.commander.BLECommander
import grow.internal.bluetooth.commands.yellowscooter.GetStatusCommand
import grow.internal.bluetooth.commands.yellowscooter.LockCommand
import grow.internal.bluetooth.commands.yellowscooter.UnlockCommand
import grow.internal.bluetooth.error.BLEError
import grow.internal.bluetooth.error.BLEUnsupportedDevice
import grow.internal.bluetooth.vehiclecontroller.definitions.VehicleController

internal class YellowScooterVehicleController(
    private val credentials: GrowBLECredentials,
    private val commander: BLECommander,
    private val token: ByteArray
) : VehicleController {

    /**
     * The boolean that the commander delivers on success goes to the caller unchanged, and any
     * error becomes false.
     */
    override fun lock(timeout: Long, result: (Boolean) -> Unit) {
        commander.write(
            command = LockCommand(token, credentials),
            credentials = credentials,
            timeout = timeout,
            onSuccess = result,
            onError = { result(false) }
        )
    }

    /**
     * Any successful write counts as unlocked. The success payload is ignored and true is
     * reported.
     */
    override fun unlock(timeout: Long, result: (Boolean) -> Unit) {
        commander.write(
            command = UnlockCommand(token, credentials),
            credentials = credentials,
            timeout = timeout,
            onSuccess = { result(true) },
            onError = { result(false) }
        )
    }

    override fun status(
        timeout: Long,
        result: (VehicleStatus) -> Unit,
        onError: (BLEError) -> Unit
    ) {
        // The status value or error from the commander goes straight to the caller's callbacks.
        commander.write(
            command = GetStatusCommand(token),
            credentials = credentials,
            timeout = timeout,
            onSuccess = result,
            onError = onError
        )
    }

    /**
     * Sends the same lock command as lock, so the result means exactly what lock's does.
     */
    override fun unable(timeout: Long, result: (Boolean) -> Unit) {
        lock(timeout, result)
    }

    override fun restart(timeout: Long, result: (Boolean) -> Unit) {
        // Feature not implemented
        result(false)
    }

    override fun read(
        parameters: List<VehicleReadParameter>,
        timeout: Long,
        onSuccess: (VehicleParameters) -> Unit,
        onError: (BLEError) -> Unit
    ) {
        // Feature not implemented
        onError(BLEUnsupportedDevice())
    }

    override fun write(parameters: List<VehicleWriteParameter>, timeout: Long, result: (Boolean) -> Unit) {
        // Feature not implemented
        result(false)
    }
}
