package grow.internal.bluetooth.android.connection

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import grow.bluetooth.GrowBLECredentials
import grow.internal.bluetooth.android.commander.AndroidGattDeviceFactory
import grow.internal.bluetooth.android.commander.BLECommander
import grow.internal.bluetooth.android.commander.GrowBLECommander
import grow.internal.bluetooth.android.commander.VehicleCommandInterface
import grow.internal.bluetooth.android.commander.VehicleConnectionState
import grow.internal.bluetooth.error.BLEError
import grow.internal.bluetooth.error.BLETimeoutError
import grow.internal.bluetooth.scan.BluetoothScannerInterface
import grow.internal.bluetooth.scan.GattConfiguration
import grow.internal.bluetooth.scan.VehicleScanResult
import grow.internal.bluetooth.scan.VehicleScanner
import grow.internal.bluetooth.scan.VehicleScannerConfiguration
import java.util.UUID

@Suppress("PrivatePropertyName")
internal class GrowGattConnector(
    context: Context,
    bluetoothScanner: BluetoothScannerInterface,
) : BLEConnector {

    companion object {
        private const val TAG = "BLEConnector"
    }

    private var connectionTimeoutHandler: Handler? = null

    private var credentials: GrowBLECredentials? = null
    private var connectionCallback: (BLECommander) -> Unit = {}
    private var connectionErrorCallback: (BLEError) -> Unit = {}
    private val connectionLock = Any()

    private val scanner = VehicleScanner(bluetoothScanner)

    private val commander: VehicleCommandInterface = {
        VehicleCommandInterface(AndroidGattDeviceFactory(context)).apply {
            // The listener is set once at construction, so every state change goes through
            // onConnectionStateChange.
            setOnConnectionStateListener(::onConnectionStateChange)
        }
    }()

    override fun connect(
        credentials: GrowBLECredentials,
        timeout: Long,
        scanConfiguration: VehicleScannerConfiguration,
        gattConfiguration: GattConfiguration,
        onSuccess: (BLECommander) -> Unit,
        onError: (BLEError) -> Unit,
    ) {
        // a scanner is returned only when a new scan has to be started
        val scannerToStart: VehicleScanner? = synchronized(connectionLock) {
            // When already connected to these credentials, onSuccess runs synchronously while the
            // lock is held, and no new handler is created.
            if (commander.isConnected(credentials)) {
                Log.d(TAG, "Already connected: $credentials")
                onSuccess(GrowBLECommander(commander))
                null
            } else {
                // Callbacks are replaced even while an attempt is already running, so the latest
                // caller receives that attempt's result.
                this.credentials = credentials
                this.connectionCallback = onSuccess
                this.connectionErrorCallback = onError

                if (!commander.isConnecting() && !scanner.isScanning.get()) {
                    // Pending work from a previous attempt is dropped before each attempt gets its
                    // own handler thread.
                    invalidateTimeout()
                    connectionTimeoutHandler = newHandler()
                    scanner
                } else {
                    Log.d(TAG, "Already scanning or connecting: $credentials")
                    null
                }
            }
        }

        scannerToStart?.let {
            Log.d(TAG, "Needs scan, start looking for device: $credentials")

            it.scan(credentials, scanConfiguration) { scanResult ->
                Log.d(TAG, "Scan Result")

                if (scanResult is VehicleScanResult.Success) {
                    Log.d(TAG, "Device Found! Start connection")
                    commander.connectGatt(
                        scanResult.scanResult.device,
                        gattConfiguration
                    )
                } else if (scanResult is VehicleScanResult.Error) {
                    Log.d(TAG, "Device scan failure")
                    invokeErrorCallback(BLEConnectorError.Disconnected)
                }
                // on success the result is delivered through onConnectionStateChange
            }
        }

        // Seconds to milliseconds: a timeout of 10 fires after 10000 ms. It is scheduled only if a
        // handler exists. The callback is taken first, so stopping the connection and scan reports
        // no disconnection; the caller hears the timeout once both are stopped.
        val timeoutHandler = connectionTimeoutHandler
        timeoutHandler?.postDelayed({
            val onError = synchronized(connectionLock) {
                if (connectionTimeoutHandler !== timeoutHandler) return@postDelayed
                invalidateTimeout()
                connectionCallback = {}
                connectionErrorCallback.also { connectionErrorCallback = {} }
            }
            commander.clear()
            scanner.stop()

            onError(BLETimeoutError())
        }, timeout * 1000)
    }

    override fun disconnect() {
        commander.clear()
    }

    /**
     * States that are neither connected nor disconnected are ignored.
     */
    internal fun onConnectionStateChange(state: VehicleConnectionState) {
        if (state.isConnected()) {
            invokeConnectionCallback(GrowBLECommander(commander))
        } else if (state.isDisconnected()) {
            invokeErrorCallback(BLEConnectorError.Disconnected)
        }
    }

    private fun invokeConnectionCallback(result: BLECommander) {
        synchronized(connectionLock) {
            // The timeout is cancelled before delivery so it cannot report an error after success.
            invalidateTimeout()
            val callback = connectionCallback

            // set empty callbacks before calling, in order to not call twice nor report a later
            // disconnection; a connect made from the callback sets its own
            connectionCallback = {}
            connectionErrorCallback = {}
            callback(result)
        }
    }

    private fun invokeErrorCallback(error: BLEError) {
        synchronized(connectionLock) {
            invalidateTimeout()
            val callback = connectionErrorCallback

            // set empty callbacks before calling, in order to not call twice; a connect made from
            // the callback (a retry) sets its own
            connectionErrorCallback = {}
            connectionCallback = {}
            callback(error)
        }
    }

    private fun invalidateTimeout() {
        // quitSafely discards messages not yet due, so a pending timeout never fires and the
        // handler thread ends.
        connectionTimeoutHandler?.looper?.quitSafely()
        connectionTimeoutHandler = null
    }

    /**
     * Create a new handler from its own thread
     */
    private fun newHandler(): Handler {
        // The random suffix keeps each handler thread name distinct.
        val handlerThread = HandlerThread(GrowGattConnector::class.java.name + UUID.randomUUID().toString())
        handlerThread.start()
        return Handler(handlerThread.looper)
    }
}
