/*
 * Translates the generic vehicle-controller calls into BLE commands for one vehicle type, building
 * each command from the stored token and sending it through the commander with the stored
 * credentials. Lock, unlock, status, light, speed and battery each come down to one commander
 * write whose callbacks go straight back to the caller. Read and write lists are processed one
 * entry at a time, and each next command is started only from the previous command's callback, so
 * commands for a list go out in order and never overlap. For boolean operations the trailing error
 * callback reports false, so callers see a single success flag.
 */
package grow.internal.bluetooth.vehiclecontroller

import grow.bluetooth.GrowBLECredentials
import grow.bluetooth.VehicleParameters
import grow.bluetooth.VehicleReadParameter
import grow.bluetooth.VehicleStatus
import grow.bluetooth.VehicleWriteParameter
import grow.internal.bluetooth.android.commander.BLECommander
import grow.internal.bluetooth.commands.growiot.GetBattery
import grow.internal.bluetooth.commands.growiot.GetStatusCommand
import grow.internal.bluetooth.commands.growiot.LightMode
import grow.internal.bluetooth.commands.growiot.LockCommand
import grow.internal.bluetooth.commands.growiot.MaxSpeed
import grow.internal.bluetooth.commands.growiot.UnlockCommand
import grow.internal.bluetooth.error.BLEError
import grow.internal.bluetooth.vehiclecontroller.definitions.VehicleController

/**
 * The token is passed into every command this controller creates, alongside the credentials given
 * to each write.
 */
class GrowIoTVehicleController(
    private val credentials: GrowBLECredentials, private val commander: BLECommander, private val token: ByteArray
) : VehicleController {

    override fun lock(timeout: Long, result: (Boolean) -> Unit) {
        // The error callback turns any failure into false, so the caller gets the same boolean
        // callback whether the command fails or succeeds.
        commander.write(LockCommand(token), credentials, timeout, result) {
            result(false)
        }
    }

    override fun unlock(timeout: Long, result: (Boolean) -> Unit) {
        commander.write(UnlockCommand(token), credentials, timeout, result) {
            result(false)
        }
    }

    /**
     * Unlike the boolean operations, status passes the caller's error callback through, so
     * failures arrive as a BLEError.
     */
    override fun status(timeout: Long, result: (VehicleStatus) -> Unit, onError: (BLEError) -> Unit) {
        commander.write(GetStatusCommand(token), credentials, timeout, result, onError)
    }

    // Disabling the vehicle is done by locking it
    override fun unable(timeout: Long, result: (Boolean) -> Unit) {
        lock(timeout, result)
    }

    /**
     * Nothing is sent to the vehicle; false is reported at once, on the calling thread.
     */
    override fun restart(timeout: Long, result: (Boolean) -> Unit) {
        result(false)
    }


    override fun read(
        parameters: List<VehicleReadParameter>,
        timeout: Long,
        onSuccess: (VehicleParameters) -> Unit,
        onError: (BLEError) -> Unit
    ) {
        // The walk starts at the first parameter with an empty VehicleParameters that each
        // successful read fills in.
        readRecursively(
            parameters = parameters,
            timeout = timeout,
            index = 0,
            currentResult = VehicleParameters(),
            completion = onSuccess
        )
    }

    private fun turnLight(on: Boolean, timeout: Long, result: (Boolean) -> Unit) {
        commander.write(LightMode(token, on), credentials, timeout, result) {
            result(false)
        }
    }

    private fun setMaxSpeed(speed: Short, timeout: Long, result: (Boolean) -> Unit) {
        commander.write(MaxSpeed(token, speed), credentials, timeout, result) {
            result(false)
        }
    }

    /**
     * The battery value arrives as an Int, which readRecursively stores as the battery percent.
     */
    private fun readBattery(timeout: Long, onSuccess: (Int) -> Unit, onError: (BLEError) -> Unit) {
        commander.write(GetBattery(token), credentials, timeout, onSuccess, onError)
    }

    override fun write(parameters: List<VehicleWriteParameter>, timeout: Long, result: (Boolean) -> Unit) {
        // Starting from true means an empty list reports true without sending any command.
        writeRecursively(parameters = parameters, timeout = timeout, index = 0, currentResult = true, completion = result)
    }

    private fun readRecursively(
        parameters: List<VehicleReadParameter>,
        timeout: Long,
        index: Int,
        currentResult: VehicleParameters,
        completion: (VehicleParameters) -> Unit
    ) {
        // Once the index passes the end of the list, the accumulated result is delivered; for an
        // empty list this happens on the first call.
        val parameter = parameters.getOrNull(index) ?: return completion(currentResult)

        when (parameter) {
            // Only a successful battery read changes the result, through withBatteryPercent; the
            // next index is read from inside the callback.
            VehicleReadParameter.Battery ->
                readBattery(
                    timeout,
                    { batteryPercent ->
                        readRecursively(
                            parameters = parameters,
                            timeout = timeout,
                            index = index + 1,
                            currentResult = currentResult.withBatteryPercent(batteryPercent),
                            completion = completion
                        )
                    },
                    {
                        // A failed read is skipped and the remaining parameters are still read
                        readRecursively(
                            parameters = parameters,
                            timeout = timeout,
                            index = index + 1,
                            currentResult = currentResult,
                            completion = completion
                        )
                    }
                )

            // Not supported by this vehicle, skipped
            VehicleReadParameter.EstimatedRange,
            VehicleReadParameter.FirmwareSemVersion,
            VehicleReadParameter.InstrumentPanelFirmwareSemVersion ->
                readRecursively(
                    parameters = parameters,
                    timeout = timeout,
                    index = index + 1,
                    currentResult = currentResult,
                    completion = completion
                )
        }
    }

    private fun writeRecursively(
        parameters: List<VehicleWriteParameter>,
        timeout: Long,
        index: Int,
        currentResult: Boolean,
        completion: (Boolean) -> Unit
    ) {
        // Ends the chain once every parameter has been sent, reporting the combined flag.
        val parameter = parameters.getOrNull(index) ?: return completion(currentResult)

        // The flag is AND-ed across commands: for [Light(on), MaxSpeed(20)] where the light
        // succeeds and the speed fails, true && true gives true, then true && false gives false.
        // Later commands are still sent after a failure.
        when (parameter) {
            is VehicleWriteParameter.Light ->
                turnLight(parameter.on, timeout) { result ->
                    writeRecursively(
                        parameters,
                        timeout,
                        index + 1,
                        currentResult && result,
                        completion
                    )
                }

            is VehicleWriteParameter.MaxSpeed ->
                setMaxSpeed(parameter.speed, timeout) { result ->
                    writeRecursively(
                        parameters,
                        timeout,
                        index + 1,
                        currentResult && result,
                        completion
                    )
                }
        }
    }
}
