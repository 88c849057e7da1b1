/*
 * Asks the rider a yes-or-no question about ride speed, then navigates to the response screen with
 * a speed value. The speed comes from a SpeedManagementResponse stored as JSON in the host
 * activity's intent extras. onCreate injects the factory and builds the view model, and
 * onCreateView inflates the binding. onViewCreated then wires the buttons through setupUI. An
 * underlined explanation button opens an alert that either of its buttons dismisses.
 */
package com.selrabex.speedmanagement

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import br.com.caldador.R
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.databinding.FragmentAskRidesBinding
import br.com.caldador.ui.fragment.GrowAlertFragment
import br.com.caldador.ui.fragment.GrowAlertFragmentCallback
import com.selrabex.models.speedmanagement.SpeedManagementResponse
import com.selrabex.viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AskRidesFragment : Fragment() {
    private lateinit var binding: FragmentAskRidesBinding
    private lateinit var viewModel: AskRidesViewModel

    @Inject
    lateinit var factory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before ViewModelProviders.of reads the lateinit factory; otherwise
        // accessing it throws.
        AndroidSupportInjection.inject(this)
        viewModel =
            ViewModelProviders.of(this, factory).get(AskRidesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setupUI depends on this binding, so it can only run after onCreateView, which is why it
        // is called from onViewCreated.
        binding = FragmentAskRidesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.apply {
            SpannableString(getString(R.string.speed_management_main_disclaimer_title)).apply {
                // The span runs from 0 to the full length, so the whole title is underlined and
                // reads like a link.
                setSpan(UnderlineSpan(), 0, length, 0)
            }.also {
                speedManagementExplanationButton.text = it
            }
            // "No" passes false and "Yes" passes true. The flag picks which speed field is sent
            // onward.
            askRidesNoButton.setOnClickListener { navigateToRidesResponseFragment(false) }
            askRidesYesButton.setOnClickListener { navigateToRidesResponseFragment(true) }
            speedManagementExplanationButton.setOnClickListener { showSpeedRegulationAlertDialog() }
        }
    }

    private fun navigateToRidesResponseFragment(isFullSpeedAllowed: Boolean) {
        val activity = activity
        val intent = activity?.intent
        val speedManagementResponse = activity?.let {
            // The extra's key is the response class's simple name. If there is no activity, no
            // extra or no JSON, the response stays null.
            intent?.getStringExtra(SpeedManagementResponse::class.java.simpleName)?.let { jsonResponse ->
                GsonInstanceHolder.getInstance().fromJson(
                    jsonResponse,
                    SpeedManagementResponse::class.java
                )
            }
        }
        // For example, Yes with vehicleNormalSpeed 25 navigates with (true, 25), and No sends
        // vehicleSafeSpeed instead. A missing response sends 0. A null view skips navigation.
        view?.findNavController()?.navigate(
            AskRidesFragmentDirections.actionAskRidesFragmentToRidesResponseFragment(
                isFullSpeedAllowed, if (isFullSpeedAllowed) speedManagementResponse?.vehicleNormalSpeed ?: 0 else speedManagementResponse?.vehicleSafeSpeed ?: 0
            )
        )
    }

    private fun showSpeedRegulationAlertDialog() {
        GrowAlertFragment.newInstance(
            title = R.string.speed_management_alert_title,
            message = R.string.speed_management_alert_subtitle
        ).apply {
            callback = object : GrowAlertFragmentCallback {
                override fun onCloseButtonTapped(fragment: GrowAlertFragment) {
                    // Both buttons only dismiss the dialog, so the alert is purely informational.
                    fragment.dialog?.dismiss()
                }

                override fun onActionButtonTapped(fragment: GrowAlertFragment) {
                    fragment.dialog?.dismiss()
                }

            }
        }.also {
            // showNow adds the dialog at once rather than queuing the transaction.
            it.showNow(requireFragmentManager(), "AskRidesFragment")
        }
    }
}
