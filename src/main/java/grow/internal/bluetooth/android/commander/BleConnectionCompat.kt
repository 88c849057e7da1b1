package grow.internal.bluetooth.android.commander

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.content.Context

/**
 * Opens GATT connections over the LE transport, so dual-mode vehicles are not reached over classic
 * Bluetooth.
 */
internal class BleConnectionCompat(private val context: Context) {

    @SuppressLint("MissingPermission")
    fun connectGatt(device: BluetoothDevice, autoConnect: Boolean, callback: BluetoothGattCallback): BluetoothGatt =
        device.connectGatt(context, autoConnect, callback, BluetoothDevice.TRANSPORT_LE)
}
