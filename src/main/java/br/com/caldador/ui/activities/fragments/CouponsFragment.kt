/*
 * Shows the user's coupons in a list loaded through CouponsViewModel, with two buttons that both
 * navigate to the redeem-coupon screen. onCreate takes the ViewModelFactory from the hosting
 * CouponsActivity and builds the view model from it, so the host must be a CouponsActivity for the
 * lateinit factory to be set. onViewCreated sets up the list, observes couponsLiveData and then
 * requests the coupons. Each result either toggles the progress bar, fills the list or shows a
 * toast. Tapping a coupon's detail opens a bottom sheet with that coupon and the number of loaded
 * coupons that share its promotion.
 */
package br.com.caldador.ui.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.caldador.R
import br.com.caldador.databinding.FragmentCouponsBinding
import br.com.caldador.ui.activities.CouponsActivity
import br.com.caldador.ui.adapters.CouponsAdapter
import br.com.caldador.ui.viewmodels.CouponsViewModel
import com.google.android.material.button.MaterialButton
import com.selrabex.models.coupons.Coupon
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory

class CouponsFragment : Fragment() {

    private lateinit var binding: FragmentCouponsBinding
    private lateinit var viewModel: CouponsViewModel
    private lateinit var factory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the view model lookup on the next line, because that lookup reads
        // the lateinit factory.
        retrieveDependencies()
        viewModel = ViewModelProviders.of(this, factory).get(CouponsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = FragmentCouponsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.couponsRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        requireView().findViewById<MaterialButton>(R.id.addCouponButton).setOnClickListener {
            view.findNavController().navigate(R.id.action_couponsFragment_to_redeemCouponFragment)
        }

        requireView().findViewById<MaterialButton>(R.id.addCouponSmallButton).setOnClickListener {
            view.findNavController().navigate(R.id.action_couponsFragment_to_redeemCouponFragment)
        }

        // Observing with viewLifecycleOwner ties updates to the fragment's view, so binding is
        // only touched while that view exists; a null resource is ignored.
        viewModel.couponsLiveData.observe(viewLifecycleOwner, Observer { resource ->
            resource?.let {
                when (resource.status) {

                    ResourceState.LOADING -> {
                        showProgress(true)
                    }

                    ResourceState.SUCCESS -> {
                        drawCouponsInList(resource.data)
                        showProgress(false)
                    }

                    ResourceState.ERROR -> {
                        showProgress(false)
                        Toast.makeText(requireContext(), resource.message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })

        // Asks for the coupons once the observer is in place, and does so again each time the view
        // is created.
        viewModel.getCoupons()

    }

    private fun showProgress(show: Boolean) {
        binding.couponsProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun drawCouponsInList(coupons: List<Coupon>?) {
        // A null list is not treated as empty: it takes the else branch and is shown as an empty
        // list, with the empty view hidden.
        if (coupons?.isEmpty() == true) {
            binding.couponsView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.couponsView.visibility = View.VISIBLE
            val couponsAdapter = binding.couponsRecyclerView.adapter
            // The adapter is created on the first draw and reused after that, with setCoupons and
            // notifyDataSetChanged redrawing every row.
            if (couponsAdapter is CouponsAdapter) {
                couponsAdapter.setCoupons(coupons ?: listOf())
                couponsAdapter.notifyDataSetChanged()
            } else {
                binding.couponsRecyclerView.adapter =
                    CouponsAdapter(coupons ?: listOf(), object :
                        CouponsAdapter.OnSeeDetailClickedListener {
                        override fun onSeeDetailClicked(coupon: Coupon) {
                            // The count uses the list captured when the adapter was created. For
                            // example, coupons with promotion ids 5, 5 and 7 give a count of 2 for
                            // a coupon of promotion 5.
                            val count = coupons?.count { it.promotion.id == coupon.promotion.id }
                            CouponDetailBottomSheetFragment.newInstance(
                                coupon,
                                count ?: 0
                            ).show(requireFragmentManager(), "ModalBottomSheet")
                        }
                    })
            }
        }
    }

    /**
     * Takes the factory from the hosting [CouponsActivity].
     */
    private fun retrieveDependencies() {
        val activity = requireActivity()
        if (activity is CouponsActivity) {
            factory = activity.factory
        }
    }

}
