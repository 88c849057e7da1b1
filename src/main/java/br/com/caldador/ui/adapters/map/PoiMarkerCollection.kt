/*
 * Draws map content from the GeoJSON layers supplied through load. Each render pass removes the
 * previous layers, drops features that fail the selected vehicle layer type or map context, and
 * adds the rest to the map. It then rebuilds a world background with holes cut into it and
 * requests marker icons from the cache. Marker layers are shown or hidden as the zoom crosses
 * ZOOM_OUT, tracked through lastZoom, and points of interest go to a cluster manager set up once
 * in init. The two filter setters take effect only on the next render or load.
 */
package br.com.caldador.ui.adapters.map

import android.content.Context
import android.graphics.Color
import br.com.caldador.application.extensions.applyStyle
import br.com.caldador.application.extensions.getMarkerFeatures
import br.com.caldador.application.extensions.getPolygonFeatures
import br.com.caldador.application.extensions.getPolygonsWithBackground
import br.com.caldador.application.extensions.isContextValid
import br.com.caldador.application.extensions.isMapVehicleLayerTypeValid
import br.com.caldador.model.MapComponents
import br.com.caldador.ui.models.PointOfInterestClusterItem
import br.com.caldador.ui.models.PointOfInterestClusterItemRenderer
import br.com.caldador.ui.models.PointOfInterestClusterManager
import br.com.caldador.ui.models.YellowDistanceBasedAlgorithm
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.selrabex.models.poi.PointOfInterest

class PoiMarkerCollection(private val context: Context, private val map: GoogleMap) {

    /**
     * Hemisphere polygons currently drawn by renderBackground, kept so the next pass can remove
     * them once their replacements are drawn.
     */
    private var backgroundWestLayer: Polygon? = null
    private var backgroundEastLayer: Polygon? = null

    private var mapComponents: MapComponents? = null

    private val markerCache = MarkerCache.getInstance(context)
    /**
     * Zoom seen at the last marker update; null means no update since the last layer render, so
     * the next update decides by absolute zoom instead of by crossing.
     */
    private var lastZoom: Float? = null
    /**
     * Marker features gathered from every layer of the current render pass, cleared at its start
     * and consumed by downloadImages.
     */
    private val markerFeatures = arrayListOf<PoiMarkerFeature>()
    private var selectedVehicleLayerType: MapVehicleLayer? = null
    private var selectedContext: MapContext = MapContext.main
    private val geoJsonLayers: ArrayList<GeoJsonLayer> = arrayListOf()

    private val poiClusterManager : PointOfInterestClusterManager<PointOfInterestClusterItem>
    var pointsOfInterest : List<PointOfInterest> = listOf()

    init{
        // The renderer is built from this manager and the marker cache, so it is created after the
        // manager; algorithm and renderer are both set before any items are added.
        poiClusterManager = PointOfInterestClusterManager(context, map)
        poiClusterManager.algorithm = YellowDistanceBasedAlgorithm()
        poiClusterManager.renderer = PointOfInterestClusterItemRenderer(context, map, poiClusterManager, markerCache)
        poiClusterManager.setAnimation(true)
    }

    companion object {
        /**
         * At exactly 14 an absolute decision hides markers, while the crossing rule needs the
         * previous zoom strictly on the other side of 14.
         */
        const val ZOOM_OUT = 14
    }

    /**
     * Closed ring from latitude -89.9 to 89.9 and longitude -179.9 to 0, repeating the first
     * point; being a getter, each read builds a fresh list.
     */
    private val westCoordinates
        get() = arrayListOf(
            LatLng(89.9,-179.9),
            LatLng(-89.9,-179.9),
            LatLng(-89.9, 00.0),
            LatLng(89.9, 00.0),
            LatLng(89.9,-179.9))

    /**
     * Mirror of westCoordinates covering longitude 0 to 179.9.
     */
    private val eastCoordinates
        get() = arrayListOf(
            LatLng(89.9,179.9),
            LatLng(-89.9,179.9),
            LatLng(-89.9, 00.0),
            LatLng(89.9, 00.0),
            LatLng(89.9,179.9))

    fun load(mapComponents: MapComponents) {
        this.mapComponents = mapComponents
        render()
    }

    fun addPointsOfInterest(pointsOfInterest : List<PointOfInterest>){
        // Clearing first makes each call replace the previous items, and cluster() redraws them.
        poiClusterManager.clearItems()
        val clusterItems = pointsOfInterest.map{ PointOfInterestClusterItem(it) }
        poiClusterManager.addItems(clusterItems)
        poiClusterManager.cluster()
    }

    fun filter(context: MapContext) {
        this.selectedContext = context
    }

    fun filter(layerType: MapVehicleLayer?) {
        this.selectedVehicleLayerType = layerType
    }

    fun render() {
        // Old layers are taken off the map before the list is cleared, otherwise they would stay
        // drawn with nothing referencing them.
        this.geoJsonLayers.forEach { layer ->
            layer.removeLayerFromMap()
        }
        this.geoJsonLayers.clear()
        this.markerFeatures.clear()
        // With no components or no GeoJSON nothing is added, and renderBackground then removes the
        // background polygons.
        mapComponents?.getGeoJSONS()?.forEach { json ->
            val geoJsonLayer = GeoJsonLayer(this.map, json)
            val filterLayer = filter(geoJsonLayer)
            render(filterLayer)
        }
        // Runs after the loop because it reads the layers collected there.
        renderBackground()
        downloadImages()
    }

    fun poiMarkerFrom(marker: Marker): PoiMarker? {
        val clusterByMarker = poiClusterManager.renderer as DefaultClusterRenderer<PointOfInterestClusterItem>
        val clusterItem = clusterByMarker.getClusterItem(marker)
        // Markers not tied to a cluster item give null.
        if(clusterItem == null)
            return null
        return PoiMarker(clusterItem.pointOfInterest)
    }

    fun onCameraIdle() {
        val currentZoom = map.cameraPosition.zoom

        updateMarkersForZoom(currentZoom)
    }

    // Markers are only toggled when the zoom crosses ZOOM_OUT, or on the first update after a render
    private fun updateMarkersForZoom(newZoom: Float) {
        // Example: last 15, new 14 hides; last 13, new 14 shows; last 14, new 16 changes nothing,
        // since 14 is neither above nor below ZOOM_OUT.
        lastZoom?.let { last ->
            if(newZoom <= ZOOM_OUT && last > ZOOM_OUT) {
                hideMarkers()
            } else if(newZoom >= ZOOM_OUT && last < ZOOM_OUT) {
                showMarkers()
            }
        } ?: kotlin.run {
            if(newZoom <= ZOOM_OUT) {
                hideMarkers()
            } else {
                showMarkers()
            }
        }

        // Stored even when nothing toggled, so the next crossing is judged from this zoom.
        lastZoom = newZoom
    }

    private fun showMarkers() {
        // Only layers with point features are toggled; polygon-only layers stay drawn at every
        // zoom.
        geoJsonLayers.filter { 
            it.getMarkerFeatures().count() > 0
        }.forEach {
            it.addLayerToMap()
        }
    }

    private fun hideMarkers() {
        geoJsonLayers.filter {
            it.getMarkerFeatures().count() > 0
        }.forEach {
            it.removeLayerFromMap()
        }
        // The cluster manager is emptied too, and showMarkers does not restore it; items return
        // only through addPointsOfInterest.
        poiClusterManager.clearItems()
        poiClusterManager.cluster()
    }

    private fun filter(geoJsonLayer: GeoJsonLayer) : GeoJsonLayer {
        // filter copies the features into a new list first, so removing them from the layer does
        // not disturb the iteration.
        geoJsonLayer.features.filter {
            !it.isMapVehicleLayerTypeValid(selectedVehicleLayerType)
        }.forEach {
            geoJsonLayer.removeFeature(it)
        }

        geoJsonLayer.features.filter {
            !it.isContextValid(selectedContext)
        }.forEach {
            geoJsonLayer.removeFeature(it)
        }

        return geoJsonLayer
    }

    private fun render(geoJsonLayer: GeoJsonLayer) {
        geoJsonLayers.add(geoJsonLayer)
        val markers = geoJsonLayer.getMarkerFeatures().map {
            PoiMarkerFeature(it)
        }
        markerFeatures.addAll(markers)

        // Reset for every layer so the update at the end applies the absolute rule and hides this
        // new layer's markers at low zoom.
        lastZoom = null
        // Points stay invisible until setIcon gives each feature its own visible style.
        geoJsonLayer.defaultPointStyle.isVisible = false
        geoJsonLayer.getPolygonFeatures().forEach {
            it.applyStyle(context.resources)
        }
        // Added before the zoom check, so at zoom 14 or below a marker layer is added and then
        // removed right away.
        geoJsonLayer.addLayerToMap()

        updateMarkersForZoom(map.cameraPosition.zoom)
    }

    // Covers the world with two hemisphere polygons, cutting the background polygons out of the west one as holes
    private fun renderBackground() {
        val polygons = geoJsonLayers.flatMap {
            it.getPolygonsWithBackground()
        }

        if(polygons.isEmpty()) {
            backgroundEastLayer?.remove()
            backgroundWestLayer?.remove()
            return
        }

        val polygonOptions = PolygonOptions()
        val polygonOptions2 = PolygonOptions()

        polygonOptions.clickable(false)
        polygonOptions2.clickable(false)

        polygonOptions.addAll(westCoordinates)
        polygonOptions2.addAll(eastCoordinates)

        polygons.forEach {
            // Only the outer ring of each polygon becomes a hole; a null polygon or one without
            // rings adds an empty hole.
            val coordinates = it?.coordinates?.firstOrNull() ?: emptyList()
            polygonOptions.addHole(coordinates)
        }

        val defaultBackgroundColor = Color.GRAY
        var backgroundColor: Int = defaultBackgroundColor

        // parseColor throws on a null or unrecognised string, and any failure keeps gray.
        try {
            backgroundColor = Color.parseColor(this.mapComponents?.configuration?.backgroundColor)
        } catch(e: Exception) {}

        polygonOptions.fillColor(backgroundColor).strokeWidth(0F)
        polygonOptions2.fillColor(backgroundColor).strokeWidth(0F)

        // New polygons are added before the old ones are removed, so there is no moment with no
        // background drawn.
        val oldEastLayer = backgroundEastLayer
        val oldWestLayer = backgroundWestLayer

        backgroundWestLayer = map.addPolygon(polygonOptions)
        backgroundEastLayer = map.addPolygon(polygonOptions2)

        oldEastLayer?.remove()
        oldWestLayer?.remove()
    }

    private fun downloadImages() {
        // Each feature's image URL serves as both its cache key and its download address; the
        // callback makes the point visible with its icon.
        markerFeatures.forEach { feature ->
            markerCache.getImage(feature.id, feature.imageUrl, MarkerSize.vehicle, { icon ->
                feature.setIcon(icon)
            })
        }
    }
}
