/*
 * Sends lock, unlock, speed-limit, status, parameter-write and vitals requests to a vehicle over
 * Bluetooth through one shared BLE manager, and stores the last connection state after each reply.
 * Each success callback saves a connected state. An error saves a disconnected state only when it
 * is a connector error. Callers get the single instance from get, which must first be given an
 * application context. Scanning uses the Grin and Grow vehicle filters merged into one list.
 */
package br.com.caldador.service.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.util.Log

import br.com.caldador.repository.BluetoothConnectionRepository
import br.com.caldador.repository.BluetoothConnectionStatus

import grow.bluetooth.GrowBLECredentials
import grow.bluetooth.GrowBLEManager
import grow.bluetooth.VehicleParameters
import grow.bluetooth.VehicleStatus
import grow.bluetooth.VehicleWriteParameter
import grow.internal.bluetooth.android.connection.BLEConnectorError
import grow.internal.bluetooth.error.BLEError
import grow.internal.bluetooth.scan.BluetoothScanner
import grow.internal.extensions.createFilterForGrinVehicles
import grow.internal.extensions.createFilterForGrowVehicles

class SmartLockManager private constructor(private val context: Context) {

    /**
     * Every success and connector-error path writes here, so this repository holds the state of
     * the most recent finished operation.
     */
    private val bluetoothConnectionRepository = BluetoothConnectionRepository(context)
    private val bleManager: GrowBLEManager = GrowBLEManager(context = context)
    private val bluetoothScanner = BluetoothScanner.get(context)

    companion object {
        // Created lazily by get and reused for the rest of the process.
        private var shared: SmartLockManager? = null
        const val TAG = "SmartLockManager"

        // After the first call, the instance is returned before the context check runs. For
        // example, an Activity context throws on the first call but gets the existing instance on
        // any later call.
        fun get(context: Context): SmartLockManager {
            shared?.let { return it }
            synchronized(this) {
                return if (context.applicationContext == context) {
                    if (shared == null) {
                        shared = SmartLockManager(context)
                    }
                    shared!!
                } else {
                    throw Exception("SmartLockManager should be initialized from an ApplicationContext")
                }
            }
        }
    }

    /**
     * Each retry calls unlock again with retryCount reduced by one. A retryCount of 2 therefore
     * allows up to three attempts. onComplete fires once: true on the first success, or false only
     * after the last attempt fails.
     */
    fun unlock(
        credentials: GrowBLECredentials,
        timeout: Long,
        retryCount: Int = 0,
        unlockTimeStats: UnlockTimeStats? = null,
        onComplete: (didSucceed: Boolean) -> Unit = {}){

        // This runs again on every retry attempt, so the stats mark the start of the latest
        // connection request.
        unlockTimeStats?.onBleConnectionRequestStart()

        bleManager.unlock(
            credentials = credentials,
            timeout = timeout, onSuccess = {
                unlockTimeStats?.onBleConnectionSuccess()
                unlockTimeStats?.onEnableCommandRequestStart()
                onComplete(true)
                bluetoothConnectionRepository.saveLastBluetoothConnection(BluetoothConnectionStatus.connected())

            }, onError = {
                // Retry until the remaining attempts are used up
                if (retryCount > 0) {
                    // The same stats object and callback are passed on, so all attempts report
                    // into one place.
                    unlock(credentials, timeout, retryCount - 1, unlockTimeStats, onComplete = onComplete)
                } else {
                    onComplete(false)
                    saveDisconnectedStateIfNeeded(it)
                }
            })
    }

    /**
     * Makes a single attempt with no retry. Failure reports false at once.
     */
    fun lock(
        credentials: GrowBLECredentials,
        timeout: Long,
        onComplete: (didSucceed: Boolean) -> Unit = {}){

        bleManager.lock(
            credentials = credentials,
            timeout = timeout, onSuccess = {
                onComplete(true)
                bluetoothConnectionRepository.saveLastBluetoothConnection(BluetoothConnectionStatus.connected())
            }, onError = {
                onComplete(false)
                saveDisconnectedStateIfNeeded(it)
            })
    }

    fun setVehicleSpeed(
        speed: Short,
        credentials: GrowBLECredentials,
        timeout: Long,
        onComplete: (didSucceed: Boolean) -> Unit = {}){

        // Writes only the max-speed parameter. The speed is passed through unchanged.
        bleManager.write(
            parameters = arrayListOf(VehicleWriteParameter.MaxSpeed(speed)),
            credentials = credentials,
            timeout = timeout,
            onSuccess = {
                onComplete(true)
                bluetoothConnectionRepository.saveLastBluetoothConnection(BluetoothConnectionStatus.connected())
            },
            onError = {
                onComplete(false)
                saveDisconnectedStateIfNeeded(it)
            }
        )
    }

    fun getStatus(credentials: GrowBLECredentials,
        timeout: Long,
        onComplete: (vehicleStatus: VehicleStatus) -> Unit,
        onError: (() -> Unit) = {}) {

        val adapter = BluetoothAdapter
            .getDefaultAdapter()
        // With Bluetooth off, it returns without calling onComplete or onError, so the caller gets
        // no callback at all.
        if (!adapter.isEnabled) {
            return
        }

        Log.d("GROW_IOT", "GET STATUS")

        bleManager.getStatus(
                credentials,
                timeout, onSuccess = {
                    onComplete(it)
                    bluetoothConnectionRepository.saveLastBluetoothConnection(BluetoothConnectionStatus.connected())
                }, onError = {
                    Log.d("SmartLockManager", "GET STATUS ERROR")
                    Log.d("SmartLockManager", "Error trying to get status: $it")
                    onError()
                    saveDisconnectedStateIfNeeded(it)
                })
    }

    /**
     * Unlike the other methods, this saves the connection state before calling the caller's
     * callbacks.
     */
    fun write(
        credentials: GrowBLECredentials,
        timeout: Long,
        parameters: List<VehicleWriteParameter>,
        onSuccess: () -> Unit,
        onError: () -> Unit) {

        bleManager.write(
            parameters, credentials,
            timeout,
            onSuccess = {
                bluetoothConnectionRepository.saveLastBluetoothConnection(BluetoothConnectionStatus.connected())
                onSuccess()
            },
            onError = {
                saveDisconnectedStateIfNeeded(it)
                onError()
            }
        )
    }

    fun getVitals(
        credentials: GrowBLECredentials,
        timeout: Long,
        onComplete: (vehicleVitals: VehicleParameters) -> Unit,
        onError: (throwable: Throwable) -> Unit
    ){
        // Scanning is stopped before the vitals read begins.
        bluetoothScanner.stop()

        bleManager.getVitals(
            credentials = credentials,
            timeout = timeout,
            onSuccess = {
                onComplete(it)
                bluetoothConnectionRepository.saveLastBluetoothConnection(BluetoothConnectionStatus.connected())
            },
            onError = {
                onError(Throwable(it.toString()))
                saveDisconnectedStateIfNeeded(it)
            }
        )
    }

    /**
     * The disconnected state is saved right after the disconnect request, without waiting for any
     * result.
     */
    fun disconnect() {
        bleManager.disconnect()
        bluetoothConnectionRepository.saveLastBluetoothConnection(BluetoothConnectionStatus.disconnected())
    }

    fun startBluetoothScanning(){
        // Low-latency mode scans most aggressively. It keeps running until stopBluetoothScanning
        // or getVitals stops the scanner.
        val settings = ScanSettings
            .Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        bluetoothScanner.scan(scanFilters = buildDevicesFilter(), scanSettings = settings)
    }

    fun stopBluetoothScanning() {
        bluetoothScanner.stop()
    }

    private fun buildDevicesFilter(): List<ScanFilter> {
        val grinFilters = createFilterForGrinVehicles()
        val growFilters = createFilterForGrowVehicles()
        // A device matching either filter set is reported, because the scanner gets both lists
        // joined.
        return grinFilters + growFilters
    }

    /**
     * Other BLEError kinds leave the stored state as it was, so that state may still read
     * connected after such a failure.
     */
    private fun saveDisconnectedStateIfNeeded(error: BLEError) {
        if (error is BLEConnectorError) {
            bluetoothConnectionRepository.saveLastBluetoothConnection(BluetoothConnectionStatus.disconnected())
        }
    }
}
