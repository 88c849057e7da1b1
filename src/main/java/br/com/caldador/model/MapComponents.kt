/*
 * Pairs a map configuration with raw GeoJSON strings and parses those strings into JSON objects on
 * request.
 */
package br.com.caldador.model

import com.selrabex.models.responses.MapConfigurationResponse
import org.json.JSONObject

data class MapComponents(
        val configuration: MapConfigurationResponse,
        val geoJSONStrings: Set<String>?) {

    /**
     * A null set yields an empty result. Empty strings and "{}" are skipped, and any string that
     * JSONObject cannot parse is dropped instead of throwing.
     */
    fun getGeoJSONS(): Set<JSONObject> {
        return (geoJSONStrings ?: emptySet())
                .asSequence()
                .filter { it.isNotEmpty() }
                .filter { it != "{}" }
                .mapNotNull {
                    try {
                        JSONObject(it)
                    } catch (e: Exception) {
                        null
                    }
                }
                .toHashSet()
    }
}
