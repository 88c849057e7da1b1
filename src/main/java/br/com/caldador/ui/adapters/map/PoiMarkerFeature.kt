/*
 * Wraps a GeoJSON point feature, reading its description and image URL properties; the URL also
 * serves as its id, and setIcon swaps in a visible style using the given icon.
 */
package br.com.caldador.ui.adapters.map

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.maps.android.data.geojson.GeoJsonPointStyle

class PoiMarkerFeature(val geoJsonFeature: GeoJsonFeature) {

    val description = geoJsonFeature.getProperty("description")
    val imageUrl = geoJsonFeature.getProperty("imageUrl")
    val id: String
        get() = this.imageUrl


    fun setIcon(bitmap: BitmapDescriptor) {
        val pointStyle = GeoJsonPointStyle()
        // Anchor fractions of the icon size: centred horizontally, 40% down from the top.
        pointStyle.setInfoWindowAnchor(0.5f, 0.4f)
        pointStyle.icon = bitmap
        pointStyle.isVisible = true
        geoJsonFeature.pointStyle = pointStyle
    }
}
