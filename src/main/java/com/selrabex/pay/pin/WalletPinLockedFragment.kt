/*
 * Shows the wallet pin locked screen, whose only interaction is a contact button that opens a
 * support chat session. The view binding is created in onCreateView and released in onDestroyView.
 * setupUi runs from onViewCreated because it finds the button through requireView, which throws
 * before a view exists.
 */
package com.selrabex.pay.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import br.com.caldador.R
import br.com.caldador.databinding.FragmentWalletPinContactSupportBinding

import com.selrabex.viewmodel.ViewModelFactory
import com.zopim.android.sdk.api.ZopimChat
import com.zopim.android.sdk.api.ZopimChatApi
import com.zopim.android.sdk.prechat.ZopimChatActivity

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class WalletPinLockedFragment : Fragment() {

  private var binding: FragmentWalletPinContactSupportBinding? = null

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AndroidSupportInjection.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentWalletPinContactSupportBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding lets the old view hierarchy be released while the fragment instance
    // lives on without a view.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupUi()
  }

  private fun setupUi() {
    val buttonContactUs = requireView().findViewById<Button>(R.id.buttonContactUs)
    buttonContactUs.setOnClickListener {
      // The session config is tagged first, then the chat API is started and the chat activity
      // opened with that config.
      val sessionConfig = ZopimChat.SessionConfig().tags("Yellow")
      ZopimChatApi.start(requireActivity())
      ZopimChatActivity.startActivity(requireActivity(), sessionConfig)
    }
  }

}
