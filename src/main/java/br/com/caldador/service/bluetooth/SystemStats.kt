/*
 * Reads the device model, SDK level, Bluetooth state and battery percentage once, when the object
 * is built. asProperties turns them into string pairs, so repeated calls report the same snapshot.
 */
package br.com.caldador.service.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.BatteryManager
import android.os.Build

/**
 * A snapshot, taken when built, of the phone's state that bears on a Bluetooth unlock.
 */
class SystemStats(context: Context) {
    private val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
    private val osVersion = Build.VERSION.SDK_INT.toString()
    /**
     * A phone with no Bluetooth adapter gives null here, which counts as disabled.
     */
    private val bluetoothEnabled = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    /**
     * If the service is missing or is not a BatteryManager, the level stays null and is reported
     * as the text "null".
     */
    private val batteryLevel = (context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager)
        ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    fun asProperties(): HashMap<String, String> = hashMapOf(
        "deviceModel" to deviceModel,
        "osVersion" to osVersion,
        "bluetoothEnabled" to bluetoothEnabled.toString(),
        "batteryLevel" to batteryLevel.toString()
    )
}
