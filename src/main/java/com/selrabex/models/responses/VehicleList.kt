/*
 * Bundles a set of vehicles, their group metadata and the filter options, with the selected filter
 * if any.
 */
package com.selrabex.models.responses

import com.selrabex.models.markers.GroupMetadata

data class VehicleList(
    val selectedFilter: FilterOption?,
    val vehicles: Set<Vehicle>,
    val groups: Set<GroupMetadata>,
    val filters: List<FilterOption>
) {
    companion object {
        /**
         * Returns a list with no filter selected and empty collections.
         */
        fun empty() = VehicleList(
            null,
            vehicles = HashSet(),
            groups = HashSet(),
            filters = ArrayList()
        )
    }
}
