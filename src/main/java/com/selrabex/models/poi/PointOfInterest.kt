/*
 * Describes a place by id, name, address and coordinates, with an optional promotional asset URL.
 */
package com.selrabex.models.poi

import java.io.Serializable

data class PointOfInterest(
    val id: String,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val promotionalAssetUrl: String?,
) : Serializable
