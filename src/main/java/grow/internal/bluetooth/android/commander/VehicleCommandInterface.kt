/*
 * Manages one BLE GATT link to a vehicle. connectGatt opens the link, and gattCallback takes it
 * through service discovery and notification setup, with each step written to connectionState and
 * passed on to the listener. write puts commands into a queue that every instance shares, built
 * with the current gatt and configuration. Incoming notifications go to the head queued operation
 * when its header matches, and otherwise to the lock-message listener. clear empties the queue and
 * closes the link, and after that write fails until connectGatt runs again.
 */
package grow.internal.bluetooth.android.commander

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.util.Log
import grow.bluetooth.GrowBLECredentials
import grow.internal.bluetooth.commands.GrowVehicleCommand
import grow.internal.bluetooth.error.BLEGenericError
import grow.internal.bluetooth.scan.GattConfiguration
import grow.internal.model.Atomic
import grow.internal.queue.OperationQueue
import grow.internal.queue.OperationWithResult
import grow.internal.queue.command.BLECommandOperation
import grow.internal.queue.command.BleCommandResult

internal class VehicleCommandInterface(private val gattDeviceFactory: GattDeviceFactory) {
	private var gatt: BluetoothGatt? = null
	private var gattConfiguration: GattConfiguration? = null
	private var onConnectionStateListener: (VehicleConnectionState) -> Unit = {}
	private var onLockMessageReceived: (ByteArray) -> Unit = {}
	/**
	 * The change handler reads onConnectionStateListener when it runs, so a listener set after
	 * construction still gets later changes.
	 */
	private val connectionState = Atomic<VehicleConnectionState>(VehicleConnectionState.Disconnected).apply {
		setOnValueChanged { connectionState ->
			Log.d(TAG, "Connection state changed: $connectionState")
			onConnectionStateListener(connectionState)
		}
	}

	companion object {
		const val TAG = "VehicleBleCommunication"
		/**
		 * It is held in the companion object, so all instances share one queue, and clear on any
		 * instance empties it for all of them.
		 */
		private val operationQueue = OperationQueue<OperationWithResult>(TAG)
	}

	fun getConnectionState(): Atomic<VehicleConnectionState> {
		return connectionState
	}

	@SuppressLint("MissingPermission")
	fun connectGatt(
		device: BluetoothDevice,
		gattConfiguration: GattConfiguration
	) {
		Log.d(TAG, "Starting connection")
		this.gattConfiguration = gattConfiguration
		connectionState.value = VehicleConnectionState.Connecting
		// Any previous link is disconnected and closed before the field is replaced.
		gatt?.disconnect()
		gatt?.close()
		// Connection progress for the new link arrives through gattCallback.
		gatt = gattDeviceFactory.new(device, false, gattCallback)
	}

	@SuppressLint("MissingPermission")
	fun <Response> write(
		command: GrowVehicleCommand<Response>,
		timeout: Long,
		credentials: GrowBLECredentials,
		callback: (BleCommandResult) -> Unit
	) {
		// Without a configuration, which happens before connectGatt or after clear, the callback
		// at once gets an empty payload with an error instead of anything being queued.
		gattConfiguration?.let { config ->
			val operation = BLECommandOperation(
				command.data,
				command.responseHeader,
				credentials,
				config,
				callback,
				timeout,
				gatt
			)
			operationQueue.append(operation)
		} ?: callback(
			BleCommandResult(
				byteArrayOf(),
				BLEGenericError(
					message = "Invalid Gatt Configuration"
				)
			)
		)
	}

	@SuppressLint("MissingPermission")
	fun clear() {
		operationQueue.clear()
		connectionState.value = VehicleConnectionState.Disconnected
		gattConfiguration = null
		gatt?.disconnect()
		gatt?.close()
		// Nulling gatt makes isConnected false until a new link is opened.
		gatt = null
	}

	// The credentials' MAC address may match either the device address or the device name
	fun isConnected(credentials: GrowBLECredentials): Boolean {
		// Connected here means only ConnectedAndNotifying, so a link that is still enabling
		// notifications reports false.
		return (gatt?.device?.address == credentials.getMacAddress() ||
				gatt?.device?.name == credentials.rawMacAddress) &&
				connectionState.value.isConnected()
	}

	fun isConnecting(): Boolean {
		return connectionState.value.isConnecting()
	}

	fun setOnConnectionStateListener(onConnectionStateListener: (VehicleConnectionState) -> Unit) {
		this.onConnectionStateListener = onConnectionStateListener
	}

	fun setOnLockMessageReceived(onLockMessageReceived: (ByteArray) -> Unit) {
		this.onLockMessageReceived = onLockMessageReceived
	}

	private val gattCallback = object : BluetoothGattCallback() {
		@SuppressLint("MissingPermission")
		override fun onConnectionStateChange(
			gatt: BluetoothGatt,
			status: Int,
			newState: Int
		) {
			when (newState) {
				BluetoothGatt.STATE_CONNECTED -> {
					// A repeated connected event after notification setup is ignored, so the state
					// does not fall back to Connected and services are not discovered again.
					if (connectionState.value != VehicleConnectionState.ConnectedAndNotifying) {
						connectionState.value = VehicleConnectionState.Connected
						gatt.discoverServices()
					}
				}

				BluetoothGatt.STATE_DISCONNECTED -> {
					// This closes the stored gatt, not the argument, and leaves the field set.
					this@VehicleCommandInterface.gatt?.close()
					connectionState.value = VehicleConnectionState.Disconnected
				}

				BluetoothGatt.STATE_DISCONNECTING -> {
					connectionState.value = VehicleConnectionState.Disconnecting
				}

				BluetoothGatt.STATE_CONNECTING -> {
					connectionState.value = VehicleConnectionState.Connecting
				}
			}
		}

		@SuppressLint("MissingPermission")
		override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
			// If the service or either characteristic is missing, the method returns early and the
			// state stays Connected, so isConnected stays false.
			gattConfiguration?.let { config ->
				val service = gatt.getService(config.serviceUUID) ?: return
				val writeCharacteristic =
					service.getCharacteristic(config.writeCharacteristicUUID) ?: return
				val readCharacteristic = service.getCharacteristic(config.readCharacteristicUUID) ?: return
				gatt.setCharacteristicNotification(readCharacteristic, true)
				gatt.setCharacteristicNotification(writeCharacteristic, true)
				// Notifying once the descriptor is written (onDescriptorWrite), so that no command is
				// written while that write is pending
				readCharacteristic.descriptors.firstOrNull()?.let { descriptor ->
					descriptor.value =
						BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					gatt.writeDescriptor(descriptor)
				} ?: run { connectionState.value = VehicleConnectionState.ConnectedAndNotifying }
			}
		}

		override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
			// The status is not checked, so every completed descriptor write moves the state to
			// ConnectedAndNotifying.
			connectionState.value = VehicleConnectionState.ConnectedAndNotifying
		}

		@SuppressLint("MissingPermission")
		override fun onCharacteristicChanged(
			gatt: BluetoothGatt,
			characteristic: BluetoothGattCharacteristic
		) {
			Log.d(TAG, "characteristic changed: ${characteristic.value}")
			// Only the head of the queue is checked. A notification matching its header completes
			// it through onResult; any other notification, or any notification while the queue is
			// empty, goes to the lock-message listener.
			operationQueue.first()?.apply {
				if (matchesHeaderWith(characteristic.value))
					onResult(characteristic.value)
				else onLockMessageReceived(characteristic.value)
			} ?: this@VehicleCommandInterface.onLockMessageReceived(characteristic.value)
		}
	}
}
