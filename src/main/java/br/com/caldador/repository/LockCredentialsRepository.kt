/*
 * Keeps one set of Bluetooth lock credentials in a private SharedPreferences file and rebuilds it
 * on demand. save writes all five fields in one edit. The getter returns credentials only while a
 * MAC address is stored. clear removes the same five keys, so a read after clear returns null.
 */
package br.com.caldador.repository

import android.content.Context

import androidx.core.content.edit

import grow.bluetooth.BluetoothProtocolVersion
import grow.bluetooth.GrowBLECredentials

class LockCredentialsRepository(context: Context) {
    private val sharedPreferences = context.getSharedPreferences("LOCK_CREDENTIALS", Context.MODE_PRIVATE)

    fun save(credentials: GrowBLECredentials) {
        sharedPreferences.edit {
            putString("LABEL", credentials.label)
            putString("MAC_ADDRESS", credentials.rawMacAddress)
            putString("AES_KEY", credentials.aesKey)
            putString("PASSWORD", credentials.passwordAsString)
            putString("PROTOCOL", credentials.protocol.name)
        }
    }

    /**
     * A missing or empty MAC address yields null, and any other missing text field comes back as
     * an empty string. A missing protocol falls back to BIKE_JIMI_V1, and valueOf throws if the
     * stored name matches no enum constant.
     */
    fun getLastSuccessfulBluetoothCredentials(): GrowBLECredentials? =
        sharedPreferences.getString("MAC_ADDRESS", "")
            ?.takeIf { it.isNotEmpty() }
            ?.let { macAddress ->
                GrowBLECredentials(
                    sharedPreferences.getString("LABEL", ""),
                    macAddress,
                    sharedPreferences.getString("AES_KEY", ""),
                    sharedPreferences.getString("PASSWORD", ""),
                    BluetoothProtocolVersion.valueOf(sharedPreferences.getString(
                        "PROTOCOL",
                        BluetoothProtocolVersion.BIKE_JIMI_V1.name))
                )
            }

    fun clear() {
        sharedPreferences.edit {
            remove("LABEL")
            remove("MAC_ADDRESS")
            remove("AES_KEY")
            remove("PASSWORD")
            remove("PROTOCOL")
        }
    }
}
