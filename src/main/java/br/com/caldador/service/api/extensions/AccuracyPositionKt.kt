/*
 * Converts a stored position into request bodies for the remote API, with times formatted by
 * DefaultDateFormatter.
 */
@file:JvmName("AccuracyPositionKt")

package br.com.caldador.service.api.extensions

import br.com.caldador.application.extensions.addingNtpDelta
import br.com.caldador.application.utils.DefaultDateFormatter
import br.com.caldador.model.AccuracyPosition

import com.selrabex.models.requests.EventRequest
import com.selrabex.models.requests.ScannedBluetoothRequest

import grow.internal.bluetooth.scan.BluetoothScanResult

import org.joda.time.DateTime

fun AccuracyPosition.toEventRequest(): EventRequest {
    val date = DefaultDateFormatter.formatJson(this.date)
    // now is the send time corrected by the NTP delta. The position's own date goes in unchanged
    // as the last argument.
    val now = DefaultDateFormatter.formatJson(DateTime.now().addingNtpDelta())
    return EventRequest(now, this.latitude, this.longitude, this.accuracy, date)
}

fun AccuracyPosition.toScannedBluetoothRequest(device: BluetoothScanResult): ScannedBluetoothRequest {
    // The scan time comes from the device record with NTP correction, while the location time
    // comes from the position, so the two can differ.
    val scannedDate = DefaultDateFormatter.formatJson(DateTime(device.createdAt.addingNtpDelta()))
    val locationDate = this.dateAsString()

    // Pairs the scanned device's hardware address and signal strength with this position's
    // coordinates and accuracy.
    return ScannedBluetoothRequest(
        scannedDate,
        locationDate,
        device.scanResult.device.address,
        this.latitude,
        this.longitude,
        this.accuracy,
        device.scanResult.rssi)
}
