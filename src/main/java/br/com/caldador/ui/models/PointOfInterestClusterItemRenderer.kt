/*
 * The cluster manager drives this renderer. Before an item's marker is drawn, its options get the
 * point's name as the title. Once the marker is drawn, an item with a promotional asset URL asks
 * the marker cache for that image, keyed by the marker id, and sets it as the icon when it
 * arrives.
 */
package br.com.caldador.ui.models

import android.content.Context
import br.com.caldador.ui.adapters.map.MarkerCache as MapMarkerCache
import br.com.caldador.ui.adapters.map.MarkerSize
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Points of interest with a promotional image show it as their marker; the others keep the default
 * marker.
 */
class PointOfInterestClusterItemRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<PointOfInterestClusterItem>,
    private val markerCache: MapMarkerCache
) : DefaultClusterRenderer<PointOfInterestClusterItem>(context, map, clusterManager) {

    override fun onBeforeClusterItemRendered(item: PointOfInterestClusterItem, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        // Set after super, so this name wins over any title the default rendering put in the
        // options.
        markerOptions.title(item.pointOfInterest.name)
    }

    override fun onClusterItemRendered(item: PointOfInterestClusterItem, marker: Marker) {
        super.onClusterItemRendered(item, marker)
        // Items without a promotional URL stop here and keep the marker the superclass drew.
        val url = item.pointOfInterest.promotionalAssetUrl ?: return
        markerCache.getImage(marker.id, url, MarkerSize.promotionalPointOfInterest, { icon ->
            // The marker may have left the map while the image loaded.
            try {
                marker.setIcon(icon)
            } catch (e: IllegalArgumentException) {
            }
        })
    }
}
