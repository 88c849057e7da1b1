/*
 * Parcelable scan result holding the scan type, a URL, loading text and a nullable Bluetooth
 * protocol version.
 */
package br.com.caldador.service.api.responses

import android.os.Parcelable
import grow.bluetooth.BluetoothProtocolVersion
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScanResponse(
    val scanType: ScanType,
    val url: String,
    val loadingMessage: String,
    val bluetoothProtocolVersion: BluetoothProtocolVersion?
) : Parcelable
