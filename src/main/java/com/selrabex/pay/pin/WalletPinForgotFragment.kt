/*
 * Shows a forgot-PIN screen with help text and a button that opens a support chat. The view
 * binding is created in onCreateView and cleared in onDestroyView, so the fragment holds no view
 * reference after the view is destroyed. setupUi runs from onViewCreated, once the view exists,
 * and finds the texts and button by id through requireView. Tapping the button starts the Zopim
 * chat API, then opens its chat activity with a session carrying a fixed tag.
 */
package com.selrabex.pay.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.caldador.R
import br.com.caldador.databinding.FragmentWalletPinContactSupportBinding
import com.selrabex.viewmodel.ViewModelFactory
import com.zopim.android.sdk.api.ZopimChat
import com.zopim.android.sdk.api.ZopimChatApi
import com.zopim.android.sdk.prechat.ZopimChatActivity
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class WalletPinForgotFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentWalletPinContactSupportBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs in onCreate, before any view is built.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalletPinContactSupportBinding.inflate(inflater, container, false)
        // Assigned on the line above, so the !! cannot fail here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        // Texts are set in code and replace whatever the layout defines.
        requireView().findViewById<TextView>(R.id.textViewForgotYourPin).text = getString(R.string.wallet_pin_forgot)
        requireView().findViewById<TextView>(R.id.textViewForgotYourPinMessage).text = getString(R.string.wallet_pin_forgot_message)

        requireView().findViewById<Button>(R.id.buttonContactUs).setOnClickListener {
                val config: ZopimChat.SessionConfig =
                    ZopimChat.SessionConfig().tags("Yellow")
                // The chat API is started before the chat activity is launched with the session
                // config.
                ZopimChatApi.start(requireActivity())
                ZopimChatActivity.startActivity(
                    requireActivity(),
                    config
                )
            }
    }
}
