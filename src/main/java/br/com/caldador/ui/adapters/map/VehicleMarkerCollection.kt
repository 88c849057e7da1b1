/*
 * Keeps the map's vehicle markers in sync with the latest vehicle list, with one cluster manager
 * per vehicle group, created on demand and keyed by group name. Each add diffs the new list
 * against the stored one, pushes added and removed items into the matching managers and reclusters
 * them, then reapplies the last chosen layer filter. The filter shows or hides whole managers by
 * the vehicle type each one records. Markers tapped on the map are mapped back to their vehicle by
 * asking each manager's renderer.
 */
package br.com.caldador.ui.adapters.map

import android.content.Context

import br.com.caldador.application.extensions.addingNtpDelta
import br.com.caldador.ui.VehicleItemRender
import br.com.caldador.ui.models.VehicleClusterItem
import br.com.caldador.ui.models.VehicleClusterManager
import br.com.caldador.ui.models.YellowDistanceBasedAlgorithm

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.selrabex.models.markers.GroupMetadata
import com.selrabex.models.responses.Vehicle
import com.selrabex.models.responses.VehicleList

import org.joda.time.DateTime

import java.util.Locale

/**
 * Builds the map coordinate from the vehicle's latitude and longitude.
 */
val Vehicle.position: LatLng
    get() = LatLng(latitude, longitude)

class VehicleMarkerCollection(
    val context: Context,
    private val map: GoogleMap
) {
    private var updatedAt: DateTime = DateTime.now().addingNtpDelta()
    private var vehicleList: VehicleList = VehicleList.empty()
    private val clustersManagers = HashMap<String, VehicleClusterManager<VehicleClusterItem>>()

    // Last layer passed to filter, kept so each add can reapply it.
    private var selectedLayerType: MapVehicleLayer? = null

    // Forwards the camera event to every group's manager.
    fun onCameraIdle() {
        clustersManagers.values.forEach { manager -> manager.onCameraIdle() }
    }

    fun add(vehicleList: VehicleList) {
        updatedAt = DateTime.now().addingNtpDelta()

        updateMarkers(vehicleList)
        // Reapplies the stored layer, so managers created during this update get the same
        // visibility as the others.
        filter(selectedLayerType)
    }

    @Synchronized
    private fun updateMarkers(collection: VehicleList) {
        val oldVehicles = vehicleList.vehicles
        val updatedVehicles = collection.vehicles

        // Diffs by equality: old {A, B} and new {B, C} give C to add and A to remove, while B
        // stays untouched.
        val markersToAdd = updatedVehicles.subtract(oldVehicles)
        val markersToRemove = oldVehicles.subtract(updatedVehicles)

        val oldGroups = vehicleList.groups
        val updatedGroups = collection.groups

        val groupsToRemove = oldGroups.subtract(updatedGroups)

        // Vehicles are matched to a group by name, ignoring case.
        updatedGroups.forEach { metadata ->
            val addedVehicles = markersToAdd
                .filter { it.group.lowercase(Locale.getDefault()) == metadata.name.lowercase(Locale.getDefault()) }

            val removedVehicles = markersToRemove
                .filter { it.group.lowercase(Locale.getDefault()) == metadata.name.lowercase(Locale.getDefault()) }


            val items = addedVehicles.map { VehicleClusterItem(it.position, Pair(0.5f, 1.0f), it) }
            val removedItems = removedVehicles.map { VehicleClusterItem(it.position, Pair(0.5f, 1.0f), it) }

            val manager = getClusterManager(metadata)

            // The type is set only once, from the first added or else the first removed vehicle;
            // with neither, it stays empty and filter never touches that manager.
            if (manager.type.isEmpty()) {
                manager.type = addedVehicles.firstOrNull()?.type
                    ?: removedVehicles.firstOrNull()?.type
                    ?: ""
            }

            manager.addItems(items)
            removedItems.forEach { manager.removeItem(it) }
            manager.cluster()
        }

        groupsToRemove.forEach { metadata ->

            val manager = getClusterManager(metadata)

            manager.clearItems()
            manager.cluster()
        }

        // Stored only after every manager is updated, so the next call diffs against this list.
        vehicleList = collection
    }

    // Returns the vehicle from the first renderer that knows the marker, or null when none does.
    fun vehicleMarkerFrom(marker: Marker): VehicleMarker? {
        clustersManagers.values.forEach { manager ->
            (manager.renderer as VehicleItemRender).getClusterItem(marker)
                ?.let { return VehicleMarker(marker, it.vehicle) }
        }

        return null
    }

    // Returns the manager for the group name, or builds one with this renderer and algorithm and
    // registers it.
    private fun getClusterManager(metadata: GroupMetadata) = clustersManagers[metadata.name]
        ?: VehicleClusterManager<VehicleClusterItem>(context, map).apply {

            val m = this
            algorithm = YellowDistanceBasedAlgorithm()
            renderer = VehicleItemRender(context, map, m, metadata)
            setAnimation(true)
            clustersManagers.put(metadata.name, m)
        }

    // Only Bike, Ebike and Scooter change visibility, showing just the managers whose type matches
    // the layer name. Other layers leave it as it is, and null shows every typed manager.
    fun filter(layerType: MapVehicleLayer?) {
        selectedLayerType = layerType

        layerType?.let { selected ->
            when (layerType) {
                MapVehicleLayer.Bike, MapVehicleLayer.Ebike, MapVehicleLayer.Scooter -> {
                    clustersManagers.values
                        .filter { it.type.isNotEmpty() }
                        .forEach { manager ->
                            val isVisible = manager.type.lowercase(Locale.getDefault()) == selected.name.lowercase(Locale.getDefault())
                            (manager.renderer as VehicleItemRender).setClusterVisibility(isVisible)
                        }
                }
                else -> Unit
            }
        } ?: run {
            clustersManagers.values
                .filter { it.type.isNotEmpty() }
                .forEach { manager -> (manager.renderer as VehicleItemRender).setClusterVisibility(true) }
        }
    }

}
