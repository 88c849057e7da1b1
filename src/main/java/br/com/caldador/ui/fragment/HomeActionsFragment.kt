/*
 * Holds the map screen's action controls: unlock buttons, profile and help buttons, and a row of
 * filter chips. It must be attached to a MapActivity, which it calls for unlocks, profile taps and
 * configuration changes. Vehicle lists and chip taps go to the presenter, and a new
 * HomeActionsConfiguration comes back through render and onHomeActionsConfigurationChanged. The
 * presenter is built in onActivityCreated, so methods that use it must not be called before then.
 */
package br.com.caldador.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import br.com.caldador.R
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.views.ComponentStackView

import com.selrabex.models.responses.FilterOption
import com.selrabex.models.responses.VehicleList

import java.lang.ref.WeakReference

internal class HomeActionsFragment : Fragment(), FilterOptionComponentListener {

    private lateinit var mapActivity: MapActivity
    private lateinit var presenter: HomeActionsPresenter
    /**
     * Nullable so render is a no-op before the view is set up.
     */
    private var filtersContainerView: ComponentStackView<FilterOptionConfiguration>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_map_scan, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a MapActivity; the presenter
        // created later depends on this reference.
        mapActivity = context as MapActivity
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        filtersContainerView = view?.findViewById(R.id.filtersContainerView)

        // Created after onAttach, so mapActivity is already set when it is passed in.
        presenter = HomeActionsPresenter(mapActivity, this)

        // The container and the button both start the unlock, so the tap also works on the area
        // around the button.
        requireView().findViewById<FrameLayout>(R.id.unlockButtonContainer).setOnClickListener {
            startVehicleUnlock()
        }
        requireView().findViewById<Button>(R.id.mapUnlockButton).setOnClickListener {
            startVehicleUnlock()
        }
        requireView().findViewById<ImageButton>(R.id.profilePictureButton).setOnClickListener {
            mapActivity.profilePictureTapped()
        }
        requireView().findViewById<ImageButton>(R.id.helpCenterButton).setOnClickListener {
            presenter.helpCenterButtonTapped()
        }
        applyWhitelist()
    }

    private fun applyWhitelist() {
        // The unlock button is enabled and given the yellow style only when the whitelist allows
        // it; otherwise it keeps the look defined in the layout.
        if (presenter.whitelistConfiguration.showUnlockButton()) {
            val unlockButton = requireView().findViewById<Button>(R.id.mapUnlockButton)
            unlockButton.isEnabled = true
            requireView().findViewById<Button>(R.id.mapUnlockButton).setBackgroundResource(R.drawable.yellow_rounded_button)
        }
        val helpCenterButton = requireView().findViewById<ImageButton>(R.id.helpCenterButton)
        helpCenterButton.visibility = presenter.whitelistConfiguration.showChatButton()
    }

    private fun startVehicleUnlock() {
        mapActivity.startVehicleUnlock()
    }

    fun render(configuration: HomeActionsConfiguration) {
        // The stack view reuses or adds chips as needed, calling the factory lambda for each new
        // chip.
        filtersContainerView?.render(configuration.filterOptionConfigurations) {
            newFilterOptionComponent()
        }
    }

    /**
     * Forwards the new configuration to the activity, which owns the map layers.
     */
    fun onHomeActionsConfigurationChanged(configuration: HomeActionsConfiguration) {
        mapActivity.onHomeActionsConfigurationChanged(configuration)
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onActivityCreated, because
     * presenter is lateinit.
     */
    fun onVehiclesLoaded(vehicleList: VehicleList) {
        presenter.onVehiclesLoaded(vehicleList)
    }

    fun helpCenterButtonTapped() {
        mapActivity.helpCenterButtonTapped()
    }

    private fun newFilterOptionComponent(): FilterOptionComponent {
        val filterOptionComponent = FilterOptionComponent(requireContext())
        // A weak reference keeps the chip from holding the fragment strongly.
        filterOptionComponent.listener = WeakReference(this)
        return filterOptionComponent
    }

    override fun onFilterOptionSelected(filterOption: FilterOption) {
        presenter.onFilterOptionSelected(filterOption)
    }
}
