/*
 * Defines the command surface of a vehicle controller. Lock, unlock, unable, restart and write
 * take a timeout and report only a success flag. Status and read instead deliver a parsed
 * VehicleStatus or VehicleParameters, and send failures to a separate BLEError callback.
 */
package grow.internal.bluetooth.vehiclecontroller.definitions

import grow.bluetooth.VehicleParameters
import grow.bluetooth.VehicleReadParameter
import grow.bluetooth.VehicleStatus
import grow.bluetooth.VehicleWriteParameter
import grow.internal.bluetooth.error.BLEError

interface VehicleController {
    fun unlock(timeout: Long, result: (success: Boolean) -> Unit)
    fun lock(timeout: Long, result: (success: Boolean) -> Unit)
    fun unable(timeout: Long, result: (success: Boolean) -> Unit)
    fun restart(timeout: Long, result: (success: Boolean) -> Unit)
    fun write(parameters: List<VehicleWriteParameter>, timeout: Long, result: (success: Boolean) -> Unit)
    fun status(timeout: Long, result: (info: VehicleStatus) -> Unit, onError: (error: BLEError) -> Unit)
    fun read(parameters: List<VehicleReadParameter>, timeout: Long, onSuccess: (parameters: VehicleParameters) -> Unit, onError: (error: BLEError) -> Unit)
}
