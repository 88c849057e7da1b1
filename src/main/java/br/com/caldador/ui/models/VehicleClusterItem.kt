package br.com.caldador.ui.models

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.selrabex.models.responses.Vehicle

/**
 * A vehicle on the map. Items are equal when their vehicles are, so an updated list can remove the
 * item of a vehicle that left.
 */
class VehicleClusterItem(
    private val latLng: LatLng,
    val anchor: Pair<Float, Float>,
    val vehicle: Vehicle
) : ClusterItem {

    override fun getPosition() = latLng

    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    override fun equals(other: Any?) = (other as? VehicleClusterItem)?.vehicle == vehicle

    override fun hashCode() = vehicle.hashCode()
}
