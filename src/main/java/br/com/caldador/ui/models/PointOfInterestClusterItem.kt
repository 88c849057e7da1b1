/*
 * Lets map clustering place a point of interest: position from its latitude and longitude, title
 * from its name, snippet from its address.
 */
package br.com.caldador.ui.models

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.selrabex.models.poi.PointOfInterest

class PointOfInterestClusterItem(val pointOfInterest: PointOfInterest) : ClusterItem {

    override fun getPosition() = LatLng(pointOfInterest.latitude, pointOfInterest.longitude)

    override fun getTitle(): String? = pointOfInterest.name

    override fun getSnippet(): String? = pointOfInterest.address
}
