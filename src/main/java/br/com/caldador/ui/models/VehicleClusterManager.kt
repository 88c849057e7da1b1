package br.com.caldador.ui.models

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * The cluster manager of one vehicle group; type is the vehicle type of the group, empty until known.
 */
class VehicleClusterManager<T : ClusterItem>(context: Context, map: GoogleMap) : ClusterManager<T>(context, map) {
    var type: String = ""
}
