/*
 * Coordinates the map's vehicle and point-of-interest marker collections, passing data, filters,
 * rendering and camera-idle events on to them. It remembers the last chosen vehicle layer, which
 * decides whether an out-of-area message can be shown and which one, drawn as a single image
 * marker. Marker taps are resolved by asking both collections, and a vehicle match is preferred.
 */
package br.com.caldador.ui.adapters.map

import android.content.Context

import br.com.caldador.application.extensions.asBitmap
import br.com.caldador.model.MapComponents
import br.com.caldador.service.api.responses.Message
import br.com.caldador.ui.MarkerInfoView
import br.com.caldador.ui.subtitle
import br.com.caldador.ui.title

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.selrabex.models.poi.PointOfInterest
import com.selrabex.models.responses.VehicleList

class MainMapComponent constructor(private val context: Context, map: GoogleMap) {

    private var vehicleMarkerCollection: VehicleMarkerCollection = VehicleMarkerCollection(context, map)
    private var poiMarkerCollection: PoiMarkerCollection = PoiMarkerCollection(context, map)

    private var outOfAreaMarker: Marker? = null
    private var selectedLayer: MapVehicleLayer? = null

    /**
     * Does nothing when no layer is selected or the messages map lacks that layer's key. Otherwise
     * the message is drawn into a MarkerInfoView, turned into a bitmap icon, and replaces any
     * earlier out-of-area marker.
     */
    fun showOutOfAreaMarker(latLng: LatLng, messages: Map<String, Message>, map: GoogleMap) {
        selectedLayer?.outOfAreaMessage(messages)?.let { message ->
            val markerView = MarkerInfoView(
                    context,
                    title = message.title.title(),
                    subtitle = message.text.subtitle())

            val markerImageBitmap = markerView.asBitmap()
            val markerOptions = MarkerOptions().apply {
                position(latLng)
                icon(BitmapDescriptorFactory.fromBitmap(markerImageBitmap))

            }
            outOfAreaMarker?.remove()
            outOfAreaMarker = map.addMarker(markerOptions)
        }
    }

    fun hideOutOfAreaMarker() {
        outOfAreaMarker?.remove()
        outOfAreaMarker = null
    }

    fun add(vehicleList: VehicleList) {
        vehicleMarkerCollection.add(vehicleList)
    }

    fun addPointsOfInterest(pointsOfInterest: List<PointOfInterest>) {
        poiMarkerCollection.addPointsOfInterest(pointsOfInterest)
    }

    fun loadMap(mapComponents: MapComponents) {
        poiMarkerCollection.load(mapComponents)
    }

    /**
     * The parameter named context is a MapContext, and inside this method it hides the Android
     * Context property.
     */
    fun applyFilter(context: MapContext) {
        poiMarkerCollection.filter(context)
    }

    fun applyPoiFilter(layerType: MapVehicleLayer) {
        selectedLayer = layerType
        poiMarkerCollection.filter(layerType)
    }

    /**
     * Unlike applyPoiFilter, this also filters vehicles. Passing null clears the selected layer,
     * so showOutOfAreaMarker does nothing afterwards.
     */
    fun applyFilter(layerType: MapVehicleLayer?) {
        selectedLayer = layerType
        poiMarkerCollection.filter(layerType)
        vehicleMarkerCollection.filter(layerType)
    }

    fun render() {
        poiMarkerCollection.render()
    }

    /**
     * Both lookups run every time; when both match, the vehicle marker is returned.
     */
    fun markerFrom(marker: Marker): YellowMarker? {
        val vehicleMarker = vehicleMarkerCollection.vehicleMarkerFrom(marker)
        val poiMarker = poiMarkerCollection.poiMarkerFrom(marker)
        return vehicleMarker ?: poiMarker
    }

    fun onCameraIdle() {
        vehicleMarkerCollection.onCameraIdle()
        poiMarkerCollection.onCameraIdle()
    }
}
