/*
 * Carries the end-of-trip payload, with an optional location fix and optional vehicle vitals;
 * every field is nullable.
 */
package com.selrabex.models.requests

import com.selrabex.models.vehicle.VehicleParameters

data class EndTripRequest(
    val lat: Double?,
    val lng: Double?,
    val locationDate: String?,
    val accuracy: Float?,
    val vitals: VehicleParameters?
)
