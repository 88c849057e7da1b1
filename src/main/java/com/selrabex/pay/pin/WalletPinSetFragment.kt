/*
 * Finishes wallet pin setup by turning a confirmed pin into a payments token and then opening the
 * wallet home. The view model is scoped to the host activity, so a pin posted there through
 * setUserPin reaches the pinLiveData observer here, which calls createToken. A successful
 * tokenLiveData update stores the access token for payment API headers, starts WalletHomeActivity
 * and finishes the current activity.
 */
package com.selrabex.pay.pin

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import br.com.caldador.databinding.FragmentWalletPinSetBinding

import com.selrabex.models.headers.GrowHttpHeadersManager
import com.selrabex.models.pay.jwt.CreateJwtResponse
import com.selrabex.pay.home.WalletHomeActivity
import com.selrabex.viewmodel.Resource
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class WalletPinSetFragment : Fragment() {

  private var binding: FragmentWalletPinSetBinding? = null

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  private lateinit var walletPinViewModel: WalletPinViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AndroidSupportInjection.inject(this)
    // Using requireActivity as the scope means the pin and token LiveData belong to the activity,
    // and outlive this fragment's view.
    walletPinViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
      .get(WalletPinViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentWalletPinSetBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpObserver()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  private fun setUpObserver() {
    walletPinViewModel.tokenLiveData.observe(this, Observer<Resource<CreateJwtResponse>> {
      when (it?.status) {
        ResourceState.SUCCESS -> {
          // Navigation happens only when a success carries both a response and a non-null
          // access_token; otherwise the screen stays as it is.
          it.data?.also { response ->
            response.access_token?.also { access_token ->
              GrowHttpHeadersManager.setPaymentsApiJwt(access_token)
              startActivity(
                Intent(requireContext(), WalletHomeActivity::class.java)
              )
              // Finishing the host activity means Back from the wallet home does not return to the
              // pin flow.
              requireActivity().finish()
            }
          }
        }
        // Loading and error states cause no UI change on this screen.
        ResourceState.LOADING -> {
        }
        ResourceState.ERROR -> {
        }
        else -> {}
      }
    })
    walletPinViewModel.pinLiveData.observe(this, Observer<Resource<String>> {
      when (it?.status) {
        ResourceState.SUCCESS -> {
          it.data?.also { pin ->
            walletPinViewModel.createToken(pin)
          }
        }
        else -> {}
      }
    })
  }

}
