/*
 * Adapts a BLE scooter transaction library to the StatusReporting interface by turning each
 * BLEListener's success and error callbacks into Kotlin lambdas. Commands whose transaction
 * depends on the scooter firmware (lock, unlock, light, max speed) switch on the firmwareType
 * fixed at construction, while status, reads and restart use one transaction for every firmware.
 * Batch write and read walk their parameter list one entry at a time. Each callback starts the
 * step at index + 1, so a batch has at most one transaction in flight. Apart from the two
 * constructor values the class keeps no state, and a batch's progress travels in method arguments.
 */
package grow.internal.bluetooth.vehiclecontroller

import android.util.Log
import grin.com.bleconnection.BLEConnection
import grin.com.bleconnection.BLEError as ConnectionError
import grin.com.bleconnection.BLEListener
import grin.com.bleconnection.scooter.FirmwareType
import grin.com.bleconnection.scooter.impl.BLEScooterStatusTransaction
import grin.com.bleconnection.scooter.impl.BLEScooterTransactionDir
import grow.bluetooth.VehicleParameters
import grow.bluetooth.VehicleReadParameter
import grow.bluetooth.VehicleStatus
import grow.bluetooth.VehicleWriteParameter
import grow.internal.bluetooth.error.BLEError
import grow.internal.bluetooth.vehiclecontroller.definitions.StatusReporting

/**
 * Holds the open connection that every transaction goes through and the firmware type that picks
 * which lock, unlock, light and speed commands are sent.
 */
class GrinController(
    private val connection: BLEConnection,
    private val firmwareType: FirmwareType
) : StatusReporting {

    /**
     * Maps any success to true, whatever value comes back (an Int for the custom firmwares, a
     * String for Ninebot), and any error to false, dropping the library's error and message.
     */
    override fun lock(timeout: Long, result: (Boolean) -> Unit) {
        when (firmwareType) {
            // Insecure firmware gets a transaction from a static factory and queues it with
            // connection.execute. The two secure branches call through a BLEScooterTransactionDir
            // instance that wraps the connection.
            FirmwareType.FIRMWARE_CUSTOM_INSECURE -> {
                connection.execute(BLEScooterTransactionDir.writeBasicLock(object : BLEListener<Int> {
                    override fun executionSuccess(value: Int) {
                        result(true)
                    }

                    override fun executionError(error: ConnectionError?, errorMessage: String?) {
                        result(false)
                    }
                }))
            }
            FirmwareType.FIRMWARE_CUSTOM_SECURE -> {
                BLEScooterTransactionDir(connection).writeLock(object : BLEListener<Int> {
                    override fun executionSuccess(value: Int) {
                        result(true)
                    }

                    override fun executionError(error: ConnectionError?, errorMessage: String?) {
                        result(false)
                    }
                })
            }
            // The Ninebot listener is typed String rather than Int, so it needs its own anonymous
            // object even though it only reports true.
            FirmwareType.FIRMWARE_NINEBOT_SECURE -> {
                BLEScooterTransactionDir(connection).writeNinebotLock(object : BLEListener<String> {
                    override fun executionSuccess(value: String) {
                        result(true)
                    }

                    override fun executionError(error: ConnectionError?, errorMessage: String?) {
                        result(false)
                    }
                })
            }
            else -> Unit
        }
    }

    /**
     * Mirrors lock branch for branch, using the matching unlock transaction for each firmware
     * type.
     */
    override fun unlock(timeout: Long, result: (Boolean) -> Unit) {
        when (firmwareType) {
            FirmwareType.FIRMWARE_CUSTOM_INSECURE -> {
                connection.execute(BLEScooterTransactionDir.writeBasicUnlock(object : BLEListener<Int> {
                    override fun executionSuccess(value: Int) {
                        result(true)
                    }

                    override fun executionError(error: ConnectionError?, errorMessage: String?) {
                        result(false)
                    }
                }))
            }
            FirmwareType.FIRMWARE_CUSTOM_SECURE -> {
                BLEScooterTransactionDir(connection).writeUnlock(object : BLEListener<Int> {
                    override fun executionSuccess(value: Int) {
                        result(true)
                    }

                    override fun executionError(error: ConnectionError?, errorMessage: String?) {
                        result(false)
                    }
                })
            }
            FirmwareType.FIRMWARE_NINEBOT_SECURE -> {
                BLEScooterTransactionDir(connection).writeNinebotUnlock(object : BLEListener<String> {
                    override fun executionSuccess(value: String) {
                        result(true)
                    }

                    override fun executionError(error: ConnectionError?, errorMessage: String?) {
                        result(false)
                    }
                })
            }
            else -> Unit
        }
    }

    /**
     * Reads the lock state with the same transaction for every firmware. isLocked true gives
     * LOCKED and anything else gives UNLOCKED, so only those two VehicleStatus values come out of
     * here.
     */
    override fun status(
        timeout: Long,
        result: (VehicleStatus) -> Unit,
        onError: (BLEError) -> Unit
    ) {
        connection.execute(BLEScooterTransactionDir.readLockStatus(object : BLEListener<BLEScooterStatusTransaction.VehicleState> {
            override fun executionSuccess(vState: BLEScooterStatusTransaction.VehicleState) {
                if (vState.isLocked) {
                    result(VehicleStatus.LOCKED)
                } else {
                    result(VehicleStatus.UNLOCKED)
                }
            }

            override fun executionError(error: ConnectionError?, errorMessage: String?) {
                // Errors reach the caller as GrinControllerError, carrying the library's message
                // or this fallback when that message is null.
                onError(GrinControllerError(errorMessage ?: "Can't read status"))
            }
        }))
    }

    /**
     * Sends nothing to the scooter: it logs and answers false synchronously, before returning.
     */
    override fun unable(timeout: Long, result: (Boolean) -> Unit) {
        Log.d(javaClass.simpleName, "Doesn't support unable")

        result(false)
    }

    /**
     * Passes the battery value through unchanged. Like the other read methods below, it passes the
     * library's message or a fixed fallback text to onError when the message is null.
     */
    override fun readBattery(result: (Int) -> Unit, onError: (String) -> Unit) {
        connection.execute(BLEScooterTransactionDir.readBattery(object : BLEListener<Int> {
            override fun executionSuccess(value: Int) {
                result(value)
            }

            override fun executionError(bleError: ConnectionError?, message: String?) {
                onError(message ?: "Can't read battery level")
            }
        }))
    }

    override fun readErrorCode(result: (Int) -> Unit, onError: (String) -> Unit) {
        connection.execute(BLEScooterTransactionDir.readErrorCode(object : BLEListener<Int> {
            override fun executionSuccess(value: Int) {
                result(value)
            }

            override fun executionError(bleError: ConnectionError?, message: String?) {
                onError(message ?: "Can't read error code")
            }
        }))
    }

    override fun readFirmwareVersion(result: (Int) -> Unit, onError: (String) -> Unit) {
        connection.execute(BLEScooterTransactionDir.readFirmwareVersion(object : BLEListener<Int> {
            override fun executionSuccess(value: Int) {
                result(value)
            }

            override fun executionError(bleError: ConnectionError?, message: String?) {
                onError(message ?: "Can't read firmware version")
            }
        }))
    }

    override fun readFirmwareSemVersion(result: (String) -> Unit, onError: (String) -> Unit) {
        connection.execute(BLEScooterTransactionDir.readFirmwareSemVersion(object : BLEListener<String> {
            override fun executionSuccess(value: String) {
                result(value)
            }

            override fun executionError(bleError: ConnectionError?, message: String?) {
                onError(message ?: "Can't read sem version")
            }
        }))
    }

    /**
     * The fallback text is the same as readFirmwareVersion's, so the message alone does not tell
     * the two failures apart.
     */
    override fun readInstrumentPanelFirmwareVersion(
        result: (Int) -> Unit,
        onError: (String) -> Unit
    ) {
        connection.execute(BLEScooterTransactionDir.readInstrumentPanelFirmwareVersion(object : BLEListener<Int> {
            override fun executionSuccess(value: Int) {
                result(value)
            }

            override fun executionError(bleError: ConnectionError?, message: String?) {
                onError(message ?: "Can't read firmware version")
            }
        }))
    }

    override fun readInstrumentPanelFirmwareSemVersion(
        result: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        connection.execute(BLEScooterTransactionDir.readInstrumentPanelFirmwareSemVersion(object : BLEListener<String> {
            override fun executionSuccess(value: String) {
                result(value)
            }

            override fun executionError(bleError: ConnectionError?, message: String?) {
                onError(message ?: "Can't read sem version")
            }
        }))
    }

    override fun readOperationMode(result: (Int) -> Unit, onError: (String) -> Unit) {
        connection.execute(BLEScooterTransactionDir.readOperationMode(object : BLEListener<Int> {
            override fun executionSuccess(value: Int) {
                result(value)
            }

            override fun executionError(bleError: ConnectionError?, message: String?) {
                onError(message ?: "Can't read operation mode")
            }
        }))
    }

    /**
     * Backed by the library's estimated-mileage read. read() stores this value with
     * withEstimatedRangeMeters.
     */
    override fun readRemainingMileage(result: (Int) -> Unit, onError: (String) -> Unit) {
        connection.execute(BLEScooterTransactionDir.readEstimatedMileage(object : BLEListener<Int> {
            override fun executionSuccess(value: Int) {
                result(value)
            }

            override fun executionError(bleError: ConnectionError?, message: String?) {
                onError(message ?: "Can't read remaining mileage")
            }
        }))
    }

    override fun readCurrentSpeed(result: (Int) -> Unit, onError: (String) -> Unit) {
        connection.execute(BLEScooterTransactionDir.readCurrentSpeed(object : BLEListener<Int> {
            override fun executionSuccess(value: Int) {
                result(value)
            }

            override fun executionError(bleError: ConnectionError?, message: String?) {
                onError(message ?: "Can't read current speed")
            }
        }))
    }

    /**
     * General commands
     */
    private fun turnLight(on: Boolean, result: (Boolean) -> Unit) {
        // Only Ninebot firmware accepts a light command. Both custom firmwares answer false at
        // once, on the caller's thread, without touching the connection. It is reached only from
        // writeRecursively.
        when (firmwareType) {
            FirmwareType.FIRMWARE_CUSTOM_INSECURE -> {
                result(false)
            }
            FirmwareType.FIRMWARE_CUSTOM_SECURE -> {
                result(false)
            }
            FirmwareType.FIRMWARE_NINEBOT_SECURE -> {
                BLEScooterTransactionDir(connection).writeLight(on, object : BLEListener<String> {
                    override fun executionSuccess(value: String) {
                        result(true)
                    }

                    override fun executionError(error: ConnectionError?, errorMessage: String?) {
                        result(false)
                    }
                })
            }
            else -> Unit
        }
    }

    /**
     * Same firmware split as turnLight: only Ninebot gets the Short speed value, and the custom
     * firmwares report false immediately.
     */
    private fun setMaxSpeed(maxSpeed: Short, result: (Boolean) -> Unit) {
        when (firmwareType) {
            FirmwareType.FIRMWARE_CUSTOM_INSECURE -> {
                result(false)
            }
            FirmwareType.FIRMWARE_CUSTOM_SECURE -> {
                result(false)
            }
            FirmwareType.FIRMWARE_NINEBOT_SECURE -> {
                BLEScooterTransactionDir(connection).setMaxSpeed(maxSpeed, object : BLEListener<String> {
                    override fun executionSuccess(value: String) {
                        result(true)
                    }

                    override fun executionError(error: ConnectionError?, errorMessage: String?) {
                        result(false)
                    }
                })
            }
            else -> Unit
        }
    }

    /**
     * Reports true only if every entry succeeded. For [Light, MaxSpeed] on Ninebot, where the
     * light succeeds and the speed write fails, the result goes true && true = true, then true &&
     * false = false. An empty list completes with true straight away.
     */
    override fun write(
        parameters: List<VehicleWriteParameter>,
        timeout: Long,
        result: (Boolean) -> Unit
    ) {
        writeRecursively(parameters, 0, true) { result(it) }
    }

    private fun writeRecursively(
        parameters: List<VehicleWriteParameter>,
        index: Int,
        currentResult: Boolean,
        completion: (Boolean) -> Unit
    ) {
        // getOrNull returns null once index reaches parameters.size, which is how the end of the
        // list is detected without a separate size check.
        val parameter = parameters.getOrNull(index)

        // Entries are handled strictly in list order because the next call is made only from
        // inside the previous one's callback.
        if (parameter != null) {
            if (parameter is VehicleWriteParameter.Light) {
                // On custom firmware turnLight calls back synchronously, so the next
                // writeRecursively runs on the same stack. A long list then nests one frame per
                // entry.
                turnLight(parameter.on) { result ->
                    writeRecursively(
                        parameters,
                        index + 1,
                        currentResult && result,
                        completion
                    )
                }
            } else if (parameter is VehicleWriteParameter.MaxSpeed) {
                setMaxSpeed(parameter.speed) { result ->
                    writeRecursively(
                        parameters,
                        index + 1,
                        currentResult && result,
                        completion
                    )
                }
            }
        } else {
            // Runs exactly once per batch, after the last entry's callback, carrying the AND of
            // all entry results.
            completion(currentResult)
        }
    }

    /**
     * Starts from a default VehicleParameters and carries it through readRecursively. Each
     * successful read replaces it with the value returned by the matching with-method.
     */
    override fun read(
        parameters: List<VehicleReadParameter>,
        timeout: Long,
        onSuccess: (VehicleParameters) -> Unit,
        onError: (BLEError) -> Unit
    ) {
        // An empty parameter list completes at once with the default VehicleParameters.
        readRecursively(parameters, 0, VehicleParameters()) { onSuccess(it) }
    }

    private fun readRecursively(
        parameters: List<VehicleReadParameter>,
        index: Int,
        currentResult: VehicleParameters,
        completion: (VehicleParameters) -> Unit
    ) {
        val parameter = parameters.getOrNull(index)

        if (parameter != null) {
            // A failed read skips the parameter and continues with the next one
            val onError: (String) -> Unit = {
                readRecursively(
                    parameters,
                    index + 1,
                    currentResult,
                    completion
                )
            }

            // Four parameter kinds are mapped to a read. The firmware version and panel version
            // reads go through their semantic-version String reads, not the Int versions.
            when (parameter) {
                // On success the battery value is folded into the carried parameters before
                // recursing. The shared onError above recurses with currentResult unchanged, so a
                // failed read simply leaves its field at whatever it already held.
                VehicleReadParameter.Battery -> readBattery({
                    readRecursively(
                        parameters,
                        index + 1,
                        currentResult.withBatteryPercent(it),
                        completion
                    )
                }, onError)
                VehicleReadParameter.EstimatedRange -> readRemainingMileage({
                    readRecursively(
                        parameters,
                        index + 1,
                        currentResult.withEstimatedRangeMeters(it),
                        completion
                    )
                }, onError)
                // The String from readFirmwareSemVersion is stored as-is, with no parsing.
                VehicleReadParameter.FirmwareSemVersion -> readFirmwareSemVersion({
                    readRecursively(
                        parameters,
                        index + 1,
                        currentResult.withFirmwareSemVersion(it),
                        completion
                    )
                }, onError)
                // The instrument panel version is stored separately from the main firmware
                // version, so one failing does not affect the other.
                VehicleReadParameter.InstrumentPanelFirmwareSemVersion -> readInstrumentPanelFirmwareSemVersion({
                    readRecursively(
                        parameters,
                        index + 1,
                        currentResult.withInstrumentPanelFirmwareSemVersion(it),
                        completion
                    )
                }, onError)
                else -> Unit
            }
        } else {
            // Delivers the accumulated parameters only after the last index has been handled.
            completion(currentResult)
        }
    }

    /**
     * Sent the same way for every firmware type, through the static factory and
     * connection.execute. Success maps to true regardless of the Int returned, and errors map to
     * false.
     */
    override fun restart(timeout: Long, result: (Boolean) -> Unit) {
        connection.execute(BLEScooterTransactionDir.writeRestart(object : BLEListener<Int> {
            override fun executionSuccess(value: Int) {
                result(true)
            }

            override fun executionError(error: ConnectionError?, errorMessage: String?) {
                result(false)
            }
        }))
    }

}
