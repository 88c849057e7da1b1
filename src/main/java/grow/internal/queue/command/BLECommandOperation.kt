package grow.internal.queue.command

import android.bluetooth.BluetoothGatt
import android.os.Handler
import android.os.HandlerThread
import grow.bluetooth.GrowBLECredentials
import grow.internal.bluetooth.error.BLEGenericError
import grow.internal.bluetooth.scan.GattConfiguration
import grow.internal.extensions.decrypt
import grow.internal.extensions.encrypted
import grow.internal.queue.OperationWithResult
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Represents a BLE (Bluetooth Low Energy) command operation that handles writing commands
 * and managing responses for Bluetooth characteristics.
 * <p>
 * The [BLECommandOperation] class is responsible for writing a command to a Bluetooth device's
 * characteristic, waiting for a response, and handling timeouts. It also encrypts and decrypts
 * commands and responses using the provided credentials. This class implements the [OperationWithResult]
 * interface to handle the operation result asynchronously.
 *
 * @property gatt The Bluetooth GATT connection used for communication with the device.
 * @property command The command to send to the Bluetooth device.
 * @property responseHeader The expected header for the response from the device.
 * @property credentials The credentials used for encryption and decryption.
 * @property configuration The GATT configuration for the device, specifying UUIDs for services and characteristics.
 * @property callback A lambda function that is invoked with the result of the operation.
 * @property timeout The timeout in seconds for the command operation.
 */
class BLECommandOperation(
    private val command: ByteArray,
    private val responseHeader: ByteArray,
    private val credentials: GrowBLECredentials,
    private val configuration: GattConfiguration,
    private val callback: (BleCommandResult) -> Unit,
    private val timeout: Long,
    gatt: BluetoothGatt?,
) : OperationWithResult {
    /**
     * Held weakly so a queued command does not keep the connection alive; if it is gone, run
     * reports "Invalid gatt".
     */
    private val gatt = WeakReference(gatt)
    private val handler = newHandler()
    /**
     * Set by the first response or the timeout, whichever comes first; the other is not delivered.
     */
    private var isCompleted = AtomicBoolean(false)
    /**
     * Set before the write is issued, so a response that arrives before the write returns still
     * advances the queue.
     */
    private var onOperationCompleted: () -> Unit = {}

    /**
     * Checks if the provided data matches the expected response header.
     * <p>
     * This method decrypts the incoming data and compares its header with the expected header.
     *
     * @param result The raw data received from the Bluetooth device.
     * @return `true` if the result matches the expected response header, `false` otherwise.
     */
    override fun matchesHeaderWith(result: ByteArray): Boolean = with(decrypt(result)) {
        // Pads with zeros when the decrypted data is shorter than the header
        Arrays.copyOfRange(this, 0, this@BLECommandOperation.responseHeader.size)
            .contentEquals(this@BLECommandOperation.responseHeader)
    }

    /**
     * Called when a result is received from the Bluetooth device.
     * <p>
     * This method decrypts the received data and invokes the callback to return the result.
     */
    override fun onResult(data: ByteArray) {
        if (isCompleted.compareAndSet(false, true)) {
            // quitSafely discards the pending timeout message, so a timeout error is not reported
            // after the response.
            handler.looper.quitSafely()
            // Data is decrypted again here; matchesHeaderWith only compares the header.
            finishWithResult(BleCommandResult(decrypt(data), null))
        }
    }

    /**
     * Executes the BLE command operation.
     * <p>
     * This method writes the command to the Bluetooth characteristic and waits for a response.
     * It also starts a timeout timer to handle cases where no response is received within the specified time.
     *
     * @param completion A lambda function that is called after the operation completes, whether it succeeds or fails.
     */
    override fun run(completion: () -> Unit) {
        val bluetoothGatt = gatt.get()
        val service = bluetoothGatt?.getService(configuration.serviceUUID)

        if (bluetoothGatt != null && service != null) {
            val characteristic = service.getCharacteristic(configuration.writeCharacteristicUUID)
            // The encrypted command must be on the characteristic before the write is issued.
            characteristic.value = credentials.encrypted(command)

            // Stored before the write so either the response or the timeout can complete the queue.
            onOperationCompleted = completion
            // A false return means no write was started and no response will come, so the queue is
            // completed right away.
            if (bluetoothGatt.writeCharacteristic(characteristic)) {
                startTimeout()
            } else {
                // Failure results carry empty data together with the error.
                callback(BleCommandResult(ByteArray(0), BLEGenericError("Failure writing characteristic")))
                handler.looper.quitSafely()
                completion()
            }
        } else {
            callback(BleCommandResult(ByteArray(0), BLEGenericError("Invalid gatt")))
            handler.looper.quitSafely()
            completion()
        }
    }

    /**
     * Decrypts the provided data using the credentials.
     *
     * @param data The encrypted data received from the Bluetooth device.
     * @return The decrypted data.
     */
    private fun decrypt(data: ByteArray): ByteArray = credentials.decrypt(data)

    /**
     * Starts the timeout timer for the command operation.
     * <p>
     * If the timeout is reached before a response is received, the callback is triggered with a timeout error.
     */
    private fun startTimeout() {
        // Timeout is in seconds: 10 becomes a 10000 ms delay on this operation's own thread.
        handler.postDelayed({
            handler.looper.quitSafely()
            if (isCompleted.compareAndSet(false, true)) finishWithResult(
                BleCommandResult(
                    ByteArray(0),
                    BLEGenericError("Command Timeout")
                )
            )
        }, timeout * 1000)
    }

    /**
     * Completes the operation and invokes the callback with the result.
     *
     * @param result The result of the operation, containing either the received data or an error.
     */
    private fun finishWithResult(result: BleCommandResult) {
        try {
            // The finally block advances the queue even when the callback throws.
            callback(result)
        } finally {
            onOperationCompleted()
        }
    }

    /**
     * Creates a new [Handler] for the timeout operation.
     * <p>
     * This handler is used to manage the timeout for the command operation.
     */
    private fun newHandler(): Handler {
        // A random UUID gives each operation's thread a distinct name.
        val thread = HandlerThread(BLECommandOperation::class.java.name + UUID.randomUUID())
        thread.start()
        return Handler(thread.looper)
    }
}
