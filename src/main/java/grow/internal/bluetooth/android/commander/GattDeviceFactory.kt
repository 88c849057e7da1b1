/*
 * Abstraction for creating a BluetoothGatt from a device, an auto-connect flag and a callback.
 */
package grow.internal.bluetooth.android.commander

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback

internal interface GattDeviceFactory {
    fun new(device: BluetoothDevice, autoConnect: Boolean, callback: BluetoothGattCallback): BluetoothGatt
}
