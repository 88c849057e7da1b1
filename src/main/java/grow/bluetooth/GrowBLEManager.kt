/*
 * Routes vehicle Bluetooth commands by the protocol in the credentials. Grin scooters go through a
 * BLEConnection using the scooter label, while every other protocol gets a GATT configuration and
 * a matching vehicle connector built over the shared BLEConnector. Each public operation first
 * calls connect, then issues one command on the VehicleController it yields; a false command
 * result becomes a BLEGenericError. The firmware version and current service UUID live in shared
 * static holders: the Grin path fills the firmware version when it is empty, and disconnect clears
 * both and closes both connections.
 */
package grow.bluetooth

import android.content.Context

import grin.com.bleconnection.BLEConnection
import grin.com.bleconnection.BLEConnectionListener
import grin.com.bleconnection.BLEListener
import grin.com.bleconnection.scooter.FirmwareVersion
import grin.com.bleconnection.scooter.impl.BLEScooterTransactionDir

import grow.internal.bluetooth.android.connection.BLEConnector
import grow.internal.bluetooth.android.connection.GrowGattConnector
import grow.internal.bluetooth.error.BLEError
import grow.internal.bluetooth.error.BLEGenericError
import grow.internal.bluetooth.scan.BluetoothScanner
import grow.internal.bluetooth.scan.GattConfiguration
import grow.internal.bluetooth.vehicleconnector.BLEVehicleConnector
import grow.internal.bluetooth.vehicleconnector.GrowIoTVehicleConnector
import grow.internal.bluetooth.vehicleconnector.YellowBikeVehicleConnector
import grow.internal.bluetooth.vehicleconnector.YellowScooterVehicleConnector
import grow.internal.bluetooth.vehiclecontroller.GrinController
import grow.internal.bluetooth.vehiclecontroller.GrinControllerWithQueue
import grow.internal.bluetooth.vehiclecontroller.definitions.StatusReporting
import grow.internal.bluetooth.vehiclecontroller.definitions.VehicleController
import grow.internal.bluetooth.vehiclecontroller.definitions.VehicleUuid

import kotlin.system.exitProcess

import grin.com.bleconnection.BLEError as GrinBLEError

class GrowBLEManager(val context: Context, optionalBleConnector: BLEConnector? = null) {

    /**
     * Resolved once per manager; when nothing is injected, a GrowGattConnector is built with the
     * scanner from BluetoothScanner.get. Every GATT vehicle connector created later wraps this
     * same instance, which is why disconnect can close it directly.
     */
    private val bleConnector = optionalBleConnector ?: GrowGattConnector(context, BluetoothScanner.get(context))

    fun connect(
        credentials: GrowBLECredentials,
        timeout: Long,
        onSuccess: (VehicleController) -> Unit,
        onError: (BLEError) -> Unit
    ) {
        // Grin scooters connect through BLEConnection instead of the GATT connectors.
        val scooterCode = credentials.label
        // A Grin scooter whose label is null does not take this branch. It is reported through
        // onError instead of reaching the GATT path.
        if (credentials.protocol == BluetoothProtocolVersion.GRIN_SCOOTER_V1 && scooterCode != null) {
            // The private overload reports plain Exceptions, so only their localized message is
            // carried into BLEGenericError and the exception type is lost.
            connect(
                scooterCode,
                timeout,
                onSuccess,
                onError = {
                    onError(BLEGenericError(it.localizedMessage))
                }
            )
        } else if (credentials.protocol == BluetoothProtocolVersion.GRIN_SCOOTER_V1) {
            onError(BLEGenericError("Missing scooter label"))
        } else {
            // Both helpers switch on the same protocol with exhaustive when expressions and no
            // else branch, so adding a protocol value means handling it in both.
            val gattConfiguration = getGattConfiguration(credentials)
            val bleVehicleConnector = getBLEVehicleConnector(bleConnector, gattConfiguration, credentials)
            bleVehicleConnector.connect(credentials, timeout, onSuccess, onError)
        }
    }

    /**
     * The same timeout is passed to both steps. For example, with timeout 10, connect gets 10 and
     * unlock gets 10 again, rather than the two sharing one budget. Connection failures reach
     * onError unchanged.
     */
    fun unlock(credentials: GrowBLECredentials, timeout: Long, onSuccess: () -> Unit, onError: (BLEError) -> Unit) {
        connect(credentials, timeout, onSuccess = { vehicleController ->
            vehicleController.unlock(timeout,
                result = { success ->
                    if (success) onSuccess() else onError(BLEGenericError("Unable to unlock"))
                })
        }, onError = onError)
    }

    /**
     * Same shape as unlock. Only a false result from the controller is turned into the "Unable to
     * lock" error.
     */
    fun lock(credentials: GrowBLECredentials, timeout: Long, onSuccess: () -> Unit, onError: (BLEError) -> Unit) {
        connect(credentials, timeout, onSuccess = { vehicleController ->
            vehicleController.lock(timeout, result = { success ->
                if (success) onSuccess() else onError(BLEGenericError("Unable to lock"))
            })
        }, onError = onError)
    }

    /**
     * Both callbacks are handed straight to the controller, so status errors arrive without any
     * rewrapping.
     */
    fun getStatus(credentials: GrowBLECredentials, timeout: Long, onSuccess: (vehicleStatus: VehicleStatus) -> Unit, onError: (BLEError) -> Unit) {
        connect(credentials, timeout, onSuccess = { vehicleController ->
            vehicleController.status(timeout = timeout, result = onSuccess, onError = onError)
        }, onError = onError)
    }

    fun getVitals(
        credentials: GrowBLECredentials,
        timeout: Long,
        onSuccess: (vehicleParameters: VehicleParameters) -> Unit,
        onError: (BLEError) -> Unit
    ) {
        // Reads a fixed set of four parameters in a single read request, and the controller builds
        // the VehicleParameters given to onSuccess.
        connect(credentials, timeout, onSuccess = { vehicleController ->
            val parametersToRead = arrayListOf(VehicleReadParameter.Battery,
                VehicleReadParameter.EstimatedRange,
                VehicleReadParameter.FirmwareSemVersion,
                VehicleReadParameter.InstrumentPanelFirmwareSemVersion)
            vehicleController.read(parametersToRead,
                timeout,
                onSuccess = onSuccess,
                onError = onError)
        }, onError = onError)
    }

    /**
     * The controller reports one boolean for the whole list, so the error message embeds every
     * requested parameter rather than the ones that failed.
     */
    fun write(parameters: List<VehicleWriteParameter>, credentials: GrowBLECredentials, timeout: Long, onSuccess: () -> Unit, onError: (BLEError) -> Unit) {
        connect(credentials, timeout, onSuccess = { vehicleController ->
            vehicleController.write(parameters, timeout, result = { success ->
                if (success) onSuccess() else onError(BLEGenericError("One or more parameters could not be written $parameters"))
            })
        }, onError = onError)
    }

    /**
     * Clearing the firmware holder makes the next Grin connection read the firmware version again.
     * Both connections are closed whichever path was used.
     */
    fun disconnect() {
        VehicleUuid.currentServiceUuid = null
        FirmwareVersion.firmwareVersion = null
        bleConnector.disconnect()
        connection.disconnect()
    }

    /**
     * Picks the GATT configuration. The three Jimi and InMotion variants share the yellow
     * configuration, and Grow IoT has its own.
     */
    private fun getGattConfiguration(credentials: GrowBLECredentials): GattConfiguration {
        return when (credentials.protocol) {
            BluetoothProtocolVersion.BIKE_JIMI_V1,
            BluetoothProtocolVersion.INMOTION_L8F_ANGOERA_V1,
            BluetoothProtocolVersion.INMOTION_L8F_JIMI_V1 -> GattConfiguration.yellowVehicleConfiguration()
            BluetoothProtocolVersion.GROW_IOT_V1 -> GattConfiguration.growVehicleConfiguration()
            // This branch is not reached, because connect handles every Grin scooter before this
            // call.
            BluetoothProtocolVersion.GRIN_SCOOTER_V1 -> exitProcess(-1)
        }
    }

    /**
     * Created when the manager is constructed, even if only GATT vehicles are used, and closed by
     * disconnect.
     */
    val connection = BLEConnection(context)
    private fun getBLEVehicleConnector(bleConnector: BLEConnector, gattConfiguration: GattConfiguration, credentials: GrowBLECredentials): BLEVehicleConnector {
        return when (credentials.protocol) {
            BluetoothProtocolVersion.BIKE_JIMI_V1 -> YellowBikeVehicleConnector(bleConnector, gattConfiguration)
            BluetoothProtocolVersion.INMOTION_L8F_ANGOERA_V1,
            BluetoothProtocolVersion.INMOTION_L8F_JIMI_V1 -> YellowScooterVehicleConnector(bleConnector, gattConfiguration)
            BluetoothProtocolVersion.GROW_IOT_V1 -> GrowIoTVehicleConnector(bleConnector, gattConfiguration)

            // Not reached either, for the same reason.
            BluetoothProtocolVersion.GRIN_SCOOTER_V1 -> exitProcess(-1)
        }
    }

    // Grin scooter connection; reads the firmware version first when it is not known yet.
    private fun connect(scooterCode: String, timeout: Long, onSuccess: (StatusReporting) -> Unit, onError: (Exception) -> Unit) {
        // The timeout is converted to Int and then multiplied, so a timeout of 10 becomes 10 *
        // 1000 = 10000 for startConnection.
        connection.startConnection(timeout.toInt() * MILLISECONDS_MULTIPLIER, scooterCode, object : BLEConnectionListener {
            override fun connectionSuccess() {
                val firmwareVersion = FirmwareVersion.firmwareVersion
                // A firmware version left in the static holder by an earlier connection skips the
                // read. A null or empty value triggers a read on the connection that just
                // succeeded.
                if (firmwareVersion.isNullOrEmpty()) {
                    val readFirmwareTransaction = BLEScooterTransactionDir.readFirmwareSemVersion(object :
                        BLEListener<String> {
                        override fun executionSuccess(result: String) {
                            FirmwareVersion.firmwareVersion = result
                            // The controller is built only after the holder is set, because
                            // getFirmwareType is read from that same holder.
                            val controller = GrinController(connection, FirmwareVersion.getFirmwareType())
                            onSuccess(GrinControllerWithQueue(controller))
                        }

                        // The GrinBLEError value is dropped; only the message survives, with a
                        // fixed text substituted when it is null.
                        override fun executionError(error: GrinBLEError?, message: String?) {
                            onError(Exception(message ?: "Can't read sem version"))
                        }
                    })
                    connection.execute(readFirmwareTransaction)
                } else {
                    val controller = GrinController(connection, FirmwareVersion.getFirmwareType())
                    onSuccess(GrinControllerWithQueue(controller))
                }
            }

            override fun connectionError(error: GrinBLEError?, message: String?) {
                // Only the message is forwarded. It may be null here, since no default is
                // substituted on this path.
                onError(Exception(message))
            }

        })
    }

    companion object {
        /**
         * Scales the caller's timeout before it is passed to startConnection.
         */
        private const val MILLISECONDS_MULTIPLIER = 1000
    }
}
