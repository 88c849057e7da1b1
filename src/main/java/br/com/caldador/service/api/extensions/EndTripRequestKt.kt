/*
 * Builds the end-of-trip request from the final position and optional vehicle readings.
 */
@file:JvmName("EndTripRequestKt")

package br.com.caldador.service.api.extensions

import br.com.caldador.application.utils.DefaultDateFormatter
import br.com.caldador.model.AccuracyPosition

import com.selrabex.models.requests.EndTripRequest

import grow.bluetooth.VehicleParameters

fun AccuracyPosition.toEndTripRequest(vitals: VehicleParameters? = null ): EndTripRequest {
    // Only the position date is formatted here. No NTP correction is applied, unlike the scan time
    // in toScannedBluetoothRequest.
    val formattedDate = DefaultDateFormatter.formatJson(this.date)
    // When vitals is null, a VehicleParameters with every field null is still sent rather than
    // left out.
    return EndTripRequest(
        this.latitude,
        this.longitude,
        formattedDate,
        this.accuracy,
        com.selrabex.models.vehicle.VehicleParameters(
            vitals?.batteryPercent,
            vitals?.estimatedRangeMeters,
            vitals?.firmwareSemVersion,
            vitals?.instrumentPanelFirmwareSemVersion
        )
    )
}
