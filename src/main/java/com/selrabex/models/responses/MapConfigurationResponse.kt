/*
 * Map configuration: a name, a background color and a deduplicated set of map URLs.
 */
package com.selrabex.models.responses

data class MapConfigurationResponse(
        val name: String,
        val backgroundColor: String,
        val mapUrls: Set<String>
)
