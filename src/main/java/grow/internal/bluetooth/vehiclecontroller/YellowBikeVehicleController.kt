/*
 * Controls a bike over BLE by sending commands through the commander. For an unlock, it sends the
 * unlock command and, once that write succeeds, polls the vehicle status on a background thread
 * until the vehicle reports unlocked or enabled, or until the rest of the caller's timeout runs
 * out. Each unlock starts two HandlerThreads that share an AtomicBoolean, so that only the first
 * of success or timeout calls result. Lock, unable, restart and parameter writes report false at
 * once, and read reports an unsupported-device error.
 */
package grow.internal.bluetooth.vehiclecontroller

import android.os.Handler
import android.os.HandlerThread
import grow.bluetooth.GrowBLECredentials
import grow.bluetooth.VehicleParameters
import grow.bluetooth.VehicleReadParameter
import grow.bluetooth.VehicleStatus
import grow.bluetooth.VehicleWriteParameter
import grow.internal.bluetooth.android.commander.BLECommander
import grow.internal.bluetooth.commands.yellowbike.GetStatusCommand
import grow.internal.bluetooth.commands.yellowbike.UnlockCommand
import grow.internal.bluetooth.error.BLEError
import grow.internal.bluetooth.error.BLEUnsupportedDevice
import grow.internal.bluetooth.vehiclecontroller.definitions.VehicleController
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

internal class YellowBikeVehicleController(
    private val credentials: GrowBLECredentials,
    private val commander: BLECommander,
    private val token: ByteArray
) : VehicleController {

    override fun lock(timeout: Long, result: (Boolean) -> Unit) {
        // Feature not implemented
        result(false)
    }

    /**
     * The timeout is in seconds, and the polling phase gets only the time left after the write.
     * For example, with a timeout of 10 and a write that takes 3000 ms, polling gets 7000 ms. A
     * failed write reports false without polling.
     */
    override fun unlock(timeout: Long, result: (Boolean) -> Unit) {
        val timeoutSeconds = timeout
        val startTimer = System.currentTimeMillis()

        commander.write(
            command = UnlockCommand(password = credentials.getPassword(), token = token),
            credentials = credentials,
            timeout = timeoutSeconds,
            onSuccess = {
                val passedTimer = System.currentTimeMillis() - startTimer
                val timeoutMilliseconds = timeout * 1000
                val remainingTimeoutMilliseconds = timeoutMilliseconds - passedTimer

                getStatusUntilTimeoutOrUnlocked(credentials, remainingTimeoutMilliseconds, result)
            },
            onError = { result(false) }
        )
    }

    override fun status(
        timeout: Long,
        result: (VehicleStatus) -> Unit,
        onError: (BLEError) -> Unit
    ) {
        // Sends one status command and hands the commander's status value or error straight to the
        // caller.
        commander.write(
            command = GetStatusCommand(token = token),
            credentials = credentials,
            timeout = timeout,
            onSuccess = result,
            onError = onError
        )
    }

    override fun unable(timeout: Long, result: (Boolean) -> Unit) {
        // Feature not implemented
        result(false)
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

    // Polls the status until the vehicle reports unlocked/enabled, or reports false once the timeout passes
    private fun getStatusUntilTimeoutOrUnlocked(
        credentials: GrowBLECredentials,
        timeout: Long,
        result: (Boolean) -> Unit
    ) {
        // Each unlock attempt creates two new threads, one that polls and one that waits for the
        // deadline, and both end by quitting their loopers.
        val timeoutHandler = newHandler()
        val isCheckingStatusHandler = newHandler()
        val isValid = AtomicBoolean(true)

        isCheckingStatusHandler.post {
            val gapInterval = 1000L
            // The first status request goes out 2 s after polling starts, and later requests
            // follow one second apart.
            Thread.sleep(gapInterval * 2)

            while (isValid.get()) {
                // While the device is disconnected, no request is sent, but the loop still sleeps
                // and checks the flag again.
                if (commander.isConnected(credentials = credentials))
                    // status takes seconds, this timeout is in milliseconds
                    status(timeout = timeout / 1000, result = { vehicleStatus ->
                        if (isValid.get()) {
                            // A LOCKED or UNABLE reply keeps the loop polling, and status errors
                            // are ignored, so only the deadline ends a failed unlock.
                            when (vehicleStatus) {
                                VehicleStatus.LOCKED,
                                VehicleStatus.UNABLE -> Unit
                                VehicleStatus.ENABLED,
                                VehicleStatus.UNLOCKED -> {
                                    // Clears the flag and stops both loopers before reporting
                                    // success, so the timeout callback does nothing afterwards.
                                    if (isValid.compareAndSet(true, false)) {
                                        isCheckingStatusHandler.looper.quitSafely()
                                        timeoutHandler.looper.quit()
                                        result(true)
                                    }
                                }
                            }
                        }
                    }, onError = {})

                Thread.sleep(gapInterval)
            }
        }

        // If polling has not already won the flag when the remaining milliseconds pass, this stops
        // the polling looper and reports false. In either case it then quits its own looper.
        timeoutHandler.postDelayed({
            if (isValid.compareAndSet(true, false)) {
                isCheckingStatusHandler.looper.quitSafely()
                result(false)
            }
            timeoutHandler.looper.quitSafely()
        }, timeout)
    }

    /**
     * Each handler runs on its own started HandlerThread, named with the class name plus a random
     * UUID so that the names stay distinct.
     */
    private fun newHandler() =
        HandlerThread("${this::class.java.name}${UUID.randomUUID()}").run {
            start()
            Handler(looper)
        }
}
