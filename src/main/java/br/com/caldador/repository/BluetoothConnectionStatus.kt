package br.com.caldador.repository

/**
 * Whether the app was connected to a vehicle, and when that was last seen.
 */
data class BluetoothConnectionStatus(val isConnected: Boolean, val date: Long) {
    companion object {
        fun connected() = BluetoothConnectionStatus(true, System.currentTimeMillis())

        fun disconnected() = BluetoothConnectionStatus(false, System.currentTimeMillis())
    }
}
