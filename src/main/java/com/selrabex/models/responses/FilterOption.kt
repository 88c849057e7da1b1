/*
 * Pairs a vehicle type with a display name and an optional hex color.
 */
package com.selrabex.models.responses

import com.selrabex.models.VehicleType

data class FilterOption(
    val type: VehicleType,
    val name: String,
    val hexColor: String?,
)
