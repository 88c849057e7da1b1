/*
 * Builds the trip-start payload from a trip code, a manual-entry flag and optional vehicle vitals.
 */
package com.selrabex.models.requests

import com.selrabex.models.ScannedCode
import com.selrabex.models.vehicle.VehicleParameters

data class StartTripRequest(
    val code: String,
    val manuallyTyped: Boolean,
    val vitals: VehicleParameters? = null
) {
    companion object {
        /**
         * Copies scannedCode.raw into code and scannedCode.manuallyTyped into manuallyTyped; if no
         * vitals are passed, vitals stays null.
         */
        fun from(scannedCode: ScannedCode, vitals: VehicleParameters? = null): StartTripRequest =
            StartTripRequest(scannedCode.raw, scannedCode.manuallyTyped, vitals)
    }
}
