/*
 * Immutable state for the home screen's vehicle filter chips: the filter list and which one is
 * selected. Updates return copies through withVehicleList and withSelectedFilter, and the derived
 * properties turn that state into chip configurations and a map layer.
 */
package br.com.caldador.ui.fragment

import br.com.caldador.ui.adapters.map.MapVehicleLayer

import com.selrabex.models.VehicleType
import com.selrabex.models.responses.FilterOption
import com.selrabex.models.responses.VehicleList

data class HomeActionsConfiguration(
    private val filters: List<FilterOption> = ArrayList(),
    private val profileImageUrl: String? = null,
    private var selectedIndex: Int? = null
) {

    val filterOptionConfigurations: List<FilterOptionConfiguration>
        get() {
            // With zero or one filter no chips are shown, for example filters [A] gives an empty
            // list.
            if (filters.size <= 1) {
                return emptyList()
            }

            // For filters [A, B, C] with selectedIndex 1 this gives (A,false), (B,true),
            // (C,false).
            return filters.mapIndexed { index, filterOption ->
                FilterOptionConfiguration(filterOption, selectedIndex == index)
            }
        }

    private val selectedOption: FilterOption?
        get() = optionAtIndex(selectedIndex)

    val selectedLayer: MapVehicleLayer?
        get() {
            val selectedOption = selectedOption ?: return null
            return when (selectedOption.type) {
                VehicleType.Ebike -> MapVehicleLayer.Ebike
                VehicleType.Bike -> MapVehicleLayer.Bike
                // MiniBike and Scooter share one map layer.
                VehicleType.MiniBike, VehicleType.Scooter -> MapVehicleLayer.Scooter
            }
        }

    fun withVehicleList(list: VehicleList): HomeActionsConfiguration {
        var selectedIndex = selectedIndex

        // Checked first, so a single filter is selected even when it is new; an empty list falls
        // through to the next branch.
        if (list.filters.size == 1) {
            // There's always a selected filter when it's the only one
            selectedIndex = 0
        } else if (filters != list.filters) {
            // New filters, reset the selected index and apply
            // the list's selected filter
            selectedIndex = null

            list.selectedFilter?.let {
                // indexOf returns -1 for a filter not in the list, which fails the indices check,
                // so the selection stays null.
                val index = list.filters.indexOf(it)
                if (index in list.filters.indices) {
                    selectedIndex = index
                }
            }
        } // else, same filters, no selection changes

        // Example: filters [A, B] with index 1 and a list with filters [C, D] and selected filter
        // D gives index 1; the same list [A, B] again keeps index 1.
        return copy(
            filters = list.filters,
            selectedIndex = selectedIndex
        )
    }

    /**
     * Example: with B selected in [A, B], passing B gives null, passing A gives 0, and passing an
     * unknown filter gives null.
     */
    fun withSelectedFilter(selectedFilter: FilterOption): HomeActionsConfiguration {
        // Selecting the already selected filter clears the selection
        var newIndex: Int? = null

        val index = filters.indexOf(selectedFilter)
        if (index >= 0) {
            val filter = optionAtIndex(index)
            if (filter != null && filter != selectedOption) {
                // Index is valid and points to filter that differs from the previous
                // selection, update
                newIndex = index
            }
        }

        return copy(selectedIndex = newIndex)
    }

    /**
     * Returns null for a null index or one at or past the end of the list.
     */
    private fun optionAtIndex(index: Int?): FilterOption? {
        return if (index != null && index < filters.size)
            filters[index]
        else
            null
    }
}
