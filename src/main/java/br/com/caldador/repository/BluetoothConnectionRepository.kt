/*
 * Keeps the last Bluetooth connection state and its time in the private BT_CONNECTION preferences,
 * and clear removes both keys.
 */
package br.com.caldador.repository

import android.content.Context

import androidx.core.content.edit

class BluetoothConnectionRepository(context: Context) {
    private val sharedPreferences = context.getSharedPreferences("BT_CONNECTION", Context.MODE_PRIVATE)

    fun saveLastBluetoothConnection(status: BluetoothConnectionStatus) {
        // edit applies both values in one asynchronous write by default.
        sharedPreferences.edit {
            putBoolean("IS_CONNECTED", status.isConnected)
            putLong("DATE", status.date)
        }
    }

    fun clear() {
        sharedPreferences.edit {
            remove("IS_CONNECTED")
            remove("DATE")
        }
    }
}
