// Stand-in for a BLE vehicle (a bike's or scooter's lock), over Robolectric's Bluetooth shadows. It advertises
// (hands a ScanResult to every running LE scan), offers its GATT service when the app connects, and answers each
// write to its write characteristic asynchronously with notifications of its read characteristic, as the vehicle's
// firmware would. YellowVehicle, GrowIoTVehicle and GrinScooter speak the three protocols.
package vehicle

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

abstract class StandInVehicle(
    address: String,
    name: String?,
    private val serviceUuid: UUID,
    private val writeUuid: UUID,
    private val readUuid: UUID
) {
    val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)

    /** The requests received, in plain text (decrypted where the protocol encrypts). */
    val requests = CopyOnWriteArrayList<ByteArray>()

    /** A vehicle out of reach of the phone: it neither advertises nor answers. */
    @Volatile
    var inReach = true

    /** The app's last connection to the vehicle. */
    @Volatile
    var gatt: BluetoothGatt? = null

    private val radio = Executors.newSingleThreadScheduledExecutor()

    init {
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { gatt -> accept(gatt) }
        // Advertises every 100 ms, seen by the scans running at that moment.
        radio.scheduleWithFixedDelay({
            // (a failed round, e.g. a scan stopped meanwhile, must not end the advertising)
            if (inReach) runCatching { shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks.toList() }
                .getOrDefault(emptyList())
                .forEach { runCatching { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -60, 0)) } }
        }, 0, 100, TimeUnit.MILLISECONDS)
    }

    /** The reply frames (plain) to one request, or none. */
    protected abstract fun answer(request: ByteArray): List<ByteArray>

    protected open fun decrypt(data: ByteArray) = data

    protected open fun encrypt(data: ByteArray) = data

    fun close() {
        radio.shutdownNow()
    }

    private fun accept(gatt: BluetoothGatt) {
        this.gatt = gatt
        val shadow = shadowOf(gatt)
        val write = BluetoothGattCharacteristic(writeUuid, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        val read = BluetoothGattCharacteristic(readUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        read.addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        shadow.addDiscoverableService(BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(write)
            addCharacteristic(read)
        })
        val app = shadow.gattCallback
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(gatt, status, newState)
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)
            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(gatt, descriptor, status)
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                val request = decrypt(characteristic.value)
                app.onCharacteristicWrite(gatt, characteristic, status)
                if (characteristic.uuid != writeUuid || !inReach) return
                requests.add(request)
                val replies = answer(request)
                radio.schedule({
                    replies.forEach {
                        read.value = encrypt(it)
                        app.onCharacteristicChanged(gatt, read)
                    }
                }, 20, TimeUnit.MILLISECONDS)
            }
        })
        // The link comes up a moment after the app asked for it.
        radio.schedule({ if (inReach) shadow.notifyConnection(device.address) }, 50, TimeUnit.MILLISECONDS)
    }

    companion object {
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
