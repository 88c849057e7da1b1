/*
 * Keeps the home actions state for a HomeActionsFragment and passes each change back to it. Each
 * event swaps the stored HomeActionsConfiguration for a new copy made by its with methods. The
 * fragment is then told of the change before it is asked to render it, in that order.
 */
package br.com.caldador.ui.fragment

import android.content.Context
import br.com.caldador.service.WhitelistConfig
import com.selrabex.models.responses.FilterOption
import com.selrabex.models.responses.VehicleList

internal class HomeActionsPresenter(context: Context, private val fragment: HomeActionsFragment) {

    val whitelistConfiguration: WhitelistConfig =
        WhitelistConfig(context)

    private var configuration = HomeActionsConfiguration ()

    fun helpCenterButtonTapped() {
        fragment.helpCenterButtonTapped()
    }

    fun onFilterOptionSelected(filterOption: FilterOption) {
        configuration = configuration.withSelectedFilter(filterOption)
        fragment.onHomeActionsConfigurationChanged(configuration)
        fragment.render(configuration)
    }

    fun onVehiclesLoaded(vehicleList: VehicleList) {
        configuration = configuration.withVehicleList(vehicleList)
        fragment.onHomeActionsConfigurationChanged(configuration)
        fragment.render(configuration)
    }
}
