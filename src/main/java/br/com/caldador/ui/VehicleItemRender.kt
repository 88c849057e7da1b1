/*
 * Adapts the clustering library's default renderer to one vehicle group. shouldRenderAsCluster
 * decides from cluster size and camera zoom whether items are grouped. The before-render hooks set
 * the anchor and visibility on new markers, and the rendered hooks fetch icons by URL from a
 * shared marker cache. isClusterVisible is the one piece of shared state: setClusterVisibility
 * changes it and the markers already on the map, and the before-render hooks apply it to markers
 * created afterwards.
 */
package br.com.caldador.ui

import android.content.Context
import br.com.caldador.ui.adapters.map.MarkerCache as MapMarkerCache
import br.com.caldador.ui.adapters.map.MarkerSize
import br.com.caldador.ui.models.VehicleClusterItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.selrabex.models.markers.GroupMetadata

/**
 * Draws the vehicles of one group with the group's images: each vehicle with the image named by its
 * marker (the group's mini image when the map is zoomed out below minZoomAllowed), and clusters,
 * formed below minZoomForClusters, with the image of their size range.
 */
class VehicleItemRender(
    context: Context,
    private val map: GoogleMap,
    private val clusterManager: ClusterManager<VehicleClusterItem>,
    private val metadata: GroupMetadata
) : DefaultClusterRenderer<VehicleClusterItem>(context, map, clusterManager) {

    private val markerCache = MapMarkerCache.getInstance(context)
    /**
     * Read when markers are built, so markers created after a hide also start hidden.
     */
    private var isClusterVisible = true

    fun setClusterVisibility(visible: Boolean) {
        isClusterVisible = visible
        // Both the single-vehicle markers and the cluster markers are toggled; changing only one
        // of them would leave the other set on screen.
        clusterManager.markerCollection.markers.forEach { it.isVisible = visible }
        clusterManager.clusterMarkerCollection.markers.forEach { it.isVisible = visible }
    }

    override fun shouldRenderAsCluster(cluster: Cluster<VehicleClusterItem>): Boolean {
        // Example: with minZoomForClusters 14, a three-vehicle cluster at zoom 12 is one cluster
        // marker, and at zoom 15 it is three vehicle markers. A single item is never drawn as a
        // cluster.
        return cluster.size > 1 && map.cameraPosition.zoom < metadata.minZoomForClusters
    }

    override fun onBeforeClusterItemRendered(item: VehicleClusterItem, markerOptions: MarkerOptions) {
        // The anchor pair comes from the item, so its image is placed at the item's chosen point
        // instead of the default.
        markerOptions.anchor(item.anchor.first, item.anchor.second).visible(isClusterVisible)
    }

    override fun onClusterItemRendered(item: VehicleClusterItem, marker: Marker) {
        val miniMarkerUrl = metadata.miniMarkerUrl
        // The mini image is used only if the group defines one. Without it, a zoomed-out vehicle
        // still gets its full marker image.
        if (miniMarkerUrl != null && map.cameraPosition.zoom < metadata.minZoomAllowed) {
            loadIcon(marker, miniMarkerUrl, MarkerSize.mini)
            return
        }
        // If no group marker has the vehicle's marker name, no image is loaded and the marker
        // keeps its default icon.
        metadata.markers.firstOrNull { it.name == item.vehicle.marker }?.let {
            loadIcon(marker, it.url, MarkerSize.vehicle)
        }
    }

    override fun onBeforeClusterRendered(cluster: Cluster<VehicleClusterItem>, markerOptions: MarkerOptions) {
        // super sets the default cluster options first, and visibility is applied afterwards so it
        // is not lost.
        super.onBeforeClusterRendered(cluster, markerOptions)
        markerOptions.visible(isClusterVisible)
    }

    override fun onClusterRendered(cluster: Cluster<VehicleClusterItem>, marker: Marker) {
        // The first range that contains the size wins. Example: with ranges 2..9 and 10..99, a
        // cluster of 12 gets the second range's image. A size in no range keeps the default icon.
        metadata.rangedSizeMap.entries.firstOrNull { cluster.size in it.key }?.let {
            loadIcon(marker, it.value, MarkerSize.vehicle)
        }
    }

    private fun loadIcon(marker: Marker, url: String, size: MarkerSize) {
        // The image arrives later, through the callback, and is requested under the marker's id.
        markerCache.getImage(marker.id, url, size, { icon: BitmapDescriptor ->
            // The marker may have left the map while the image loaded.
            try {
                marker.setIcon(icon)
            } catch (e: IllegalArgumentException) {
            }
        })
    }
}
