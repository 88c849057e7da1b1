/*
 * Offers a Bluetooth scan report call whose look-back window, in seconds, defaults to the
 * companion constant.
 */
package br.com.caldador.service

import android.content.Context

class ScannedBluetoothReportService(context: Context) {
    fun reportScannedBluetooth(sinceInSeconds: Int = SCANNED_BT_SINCE_IN_SECONDS) {
        // Reporting is currently a no-op.
    }

    companion object {
        private const val SCANNED_BT_SINCE_IN_SECONDS = 10
    }
}
