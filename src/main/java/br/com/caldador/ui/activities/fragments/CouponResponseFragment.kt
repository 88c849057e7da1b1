/*
 * Redeems a coupon code received as a navigation argument and shows the result. The
 * RedeemCouponViewModel is built with a factory taken from the host activity. Its LiveData state
 * drives the isLoading and isSuccessful flags on the data binding. From the result screen the user
 * can leave the activity or go back to try again.
 */
package br.com.caldador.ui.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import br.com.caldador.databinding.FragmentCouponResponseBinding
import br.com.caldador.ui.activities.CouponsActivity
import br.com.caldador.ui.viewmodels.RedeemCouponViewModel
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory

class CouponResponseFragment : Fragment() {

    private lateinit var viewModel: RedeemCouponViewModel
    private lateinit var binding: FragmentCouponResponseBinding
    private lateinit var factory: ViewModelFactory

    private val args: CouponResponseFragmentArgs by navArgs()

    /**
     * retrieveDependencies must run first because the ViewModel lookup reads the lateinit factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        retrieveDependencies()

        // The ViewModel is scoped to this fragment, so it and its LiveData outlive view rebuilds.
        viewModel = ViewModelProviders.of(this, factory).get(RedeemCouponViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCouponResponseBinding.inflate(inflater)
        // Starting with isLoading true shows progress before the ViewModel emits its first state.
        binding.isLoading = true

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Finishing the activity leaves the whole coupon flow. Navigating up returns to the
        // previous destination so the user can retry.
        binding.backToMapButton.setOnClickListener { activity?.finish() }
        binding.tryAgainButton.setOnClickListener { view.findNavController().navigateUp() }

        // Observing with viewLifecycleOwner ties updates to the current view. A rebuilt view
        // re-subscribes and receives the latest held state.
        viewModel.redeemCouponLiveData.observe(viewLifecycleOwner, Observer { state ->
            when (state?.status) {
                ResourceState.LOADING -> showProgress(true)
                ResourceState.SUCCESS -> showProgress(false, true)
                ResourceState.ERROR -> showProgress(false, false)
                null -> {}
            }
        })

        // Starts a redeem request only when no state is held yet, so a rebuilt view keeps the
        // earlier result.
        if (viewModel.redeemCouponLiveData.value == null) {
            viewModel.redeemCoupon(args.couponCode)
        }
    }

    /**
     * LOADING sets isLoading to true, SUCCESS sets isSuccessful to true, and ERROR sets both flags
     * to false. invalidateAll makes the binding re-evaluate every expression.
     */
    private fun showProgress(show: Boolean, isSuccessful: Boolean = false) {
        binding.isLoading = show
        binding.isSuccessful = isSuccessful
        binding.invalidateAll()
    }

    private fun retrieveDependencies() {
        with(requireActivity()) {
            // The factory is only set when the host is a CouponsActivity. With any other host it
            // stays uninitialized, and the lookup in onCreate throws.
            if (this is CouponsActivity) {
                this@CouponResponseFragment.factory = this.factory
            }
        }
    }
}
