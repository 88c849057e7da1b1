/*
 * Reads filtering, styling and marker data from string properties of GeoJSON features, and splits
 * a GeoJsonLayer into MultiPoint marker features and Polygon features. List properties are parsed
 * as JSON arrays through the JSONArray.map defined at the end, and each element is matched to an
 * enum constant by name, with unknown names dropped. The layer helpers build on
 * getPolygonFeatures, and each returns a new ArrayList.
 */
package br.com.caldador.application.extensions

import android.content.res.Resources
import android.graphics.Color

import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.application.utils.SizeUtils
import br.com.caldador.ui.adapters.map.MapContext
import br.com.caldador.ui.adapters.map.MapVehicleLayer

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonMultiPoint
import com.google.maps.android.data.geojson.GeoJsonPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle
import com.selrabex.models.markers.GeoJsonPointDescription

import org.json.JSONArray
import org.json.JSONException

/**
 * A feature passes only when its "vehicle_layers" array holds the given layer's name. A null layer
 * or a missing property gives false.
 */
fun GeoJsonFeature.isMapVehicleLayerTypeValid(mapVehicleLayerType: MapVehicleLayer?): Boolean {
    mapVehicleLayerType ?: return false
    val layers = getProperty("vehicle_layers")?.let { JSONArray(it) }?.map {
        try {
            return@map MapVehicleLayer.valueOf(it.toString())
        } catch (e: Exception) {
            // unknown layer names are dropped by filterNotNull
        }
        return@map null
    }?.filterNotNull().orEmpty()
    return layers.contains(mapVehicleLayerType)
}

fun GeoJsonFeature.isContextValid(mapContext: MapContext): Boolean {
    val context = getProperty("context")
            ?.let { JSONArray(it) }
            ?.map {
                try {
                    return@map MapContext.valueOf(it.toString())
                } catch (e: Exception) {
                    // unknown context names are dropped by filterNotNull
                }
                return@map null
            }
            ?.filterNotNull()
            .orEmpty()
    // Unlike the layer check, an empty result counts as valid for every context. This covers a
    // missing property, an empty array, and an array whose names all fail to match, such as one
    // unknown name.
    return context.contains(mapContext) || context.isEmpty()
}

/**
 * Color properties go through Color.parseColor. A missing color falls back to 0, which is fully
 * transparent. strokeWidth is read as dp and converted with SizeUtils.dp, and a missing value
 * gives a width of 0.
 */
fun GeoJsonFeature.applyStyle(resources: Resources) {
    polygonStyle = GeoJsonPolygonStyle().apply {
        setClickable(true)
        fillColor = getProperty("fillColor")
                ?.let { Color.parseColor(it) } ?: 0x00000000
        strokeColor = getProperty("strokeColor")
                ?.let { Color.parseColor(it) } ?: 0x00000000
        strokeWidth = getProperty("strokeWidth")
                ?.toFloat()
                ?.let { SizeUtils.dp(it, resources).toFloat() } ?: 0f
    }
}

/**
 * Parses "points_descriptions" with the shared Gson instance. A missing property or bad JSON ends
 * in the catch and yields an empty list instead of throwing.
 */
fun GeoJsonFeature.getPointsDescriptions(): List<GeoJsonPointDescription> {
    val pointsDescriptions = getProperty("points_descriptions") ?: ""
    return try{
        val pointsDescriptionsArray = GsonInstanceHolder.getInstance().fromJson(pointsDescriptions, Array<GeoJsonPointDescription>::class.java )
        pointsDescriptionsArray.toList()
    } catch (e: Exception){
        arrayListOf()
    }
}

/**
 * Any geometry that isn't a GeoJsonMultiPoint yields an empty list.
 */
fun GeoJsonFeature.getCoordinates(): ArrayList<LatLng> {
    val multiPoint = this.geometry as? GeoJsonMultiPoint
    return ArrayList(multiPoint?.points?.map { it.coordinates }.orEmpty())
}

/**
 * Filters by the geometry's type string. Features of other types, such as LineString, appear in
 * neither this list nor the polygon list.
 */
fun GeoJsonLayer.getMarkerFeatures(): ArrayList<GeoJsonFeature> {
    return ArrayList(this.features.filter { it.geometry.geometryType == "MultiPoint" })
}
fun GeoJsonLayer.getPolygonFeatures(): ArrayList<GeoJsonFeature> {
    return ArrayList(this.features.filter { it.geometry.geometryType == "Polygon" })
}

fun GeoJsonLayer.getPolygons(): ArrayList<GeoJsonPolygon?> {
    // Every feature here is already a Polygon, so the safe cast only keeps the element type
    // nullable.
    return ArrayList(getPolygonFeatures().map { it.geometry as? GeoJsonPolygon })
}

fun GeoJsonLayer.getPolygonsWithBackground(): ArrayList<GeoJsonPolygon?> {
    // String.toBoolean is true only for "true" in any letter case. Absent or other values leave
    // the polygon out.
    return ArrayList(getPolygonFeatures().filter { it.getProperty("hasBackground")?.toBoolean() == true }.map { it.geometry as? GeoJsonPolygon })
}


/**
 * Applies block to each element in index order and collects the results, so an array of n elements
 * gives n results. Exceptions thrown by block or by get propagate to the caller.
 */
@Throws(JSONException::class)
fun <T> JSONArray.map(block: ((x: Any) -> T)): ArrayList<T> {
    val response = ArrayList<T>()
    for (i in 0 until length()) {
        val element = this.get(i)
        val r = block(element)
        response.add(r)
    }
    return response
}
