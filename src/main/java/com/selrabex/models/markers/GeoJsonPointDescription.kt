/*
 * Carries a GeoJSON point's display fields: optional image, title and subtitle.
 */
package com.selrabex.models.markers

data class GeoJsonPointDescription(
    val imageUrl: String?,
    val title: String,
    val subtitle_1: String
)
