/*
 * Pairs a marker's name with its image URL.
 */
package com.selrabex.models.markers

data class MarkerMetadata(
    val name: String,
    val url: String
)
