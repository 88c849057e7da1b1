/*
 * Adds no behaviour to the library's cluster manager; it is a separate type over any cluster item.
 */
package br.com.caldador.ui.models

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

class PointOfInterestClusterManager<T : ClusterItem>(context: Context, map: GoogleMap) : ClusterManager<T>(context, map)
