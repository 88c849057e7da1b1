/*
 * Builds GattDeviceFactory connections by delegating to BleConnectionCompat's connectGatt. A new
 * helper is created on each call from the stored Context.
 */
package grow.internal.bluetooth.android.commander

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.content.Context

internal class AndroidGattDeviceFactory(private val context: Context) : GattDeviceFactory {
    override fun new(device: BluetoothDevice, autoConnect: Boolean, callback: BluetoothGattCallback): BluetoothGatt =
        BleConnectionCompat(context)
            .connectGatt(device, autoConnect, callback)
}
