/*
 * Shows the wallet balance and an add-balance prompt from the same view model, and reports taps to
 * a WalletShortcut2FragmentListener. onCreate injects dependencies, gets the view model, builds a
 * Google Pay payments client and starts a readiness check whose callback stores a flag. Each
 * non-null configuration sets the balance text and picks the add-balance icon and label from the
 * amount's sign. It then rebinds both click areas. The bottom area reports the readiness flag as
 * stored at tap time, so a tap before the callback has run reports false.
 */
package com.selrabex.pay.walletshortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.caldador.R
import br.com.caldador.application.extensions.setAttributedText
import com.google.android.gms.wallet.PaymentsClient
import com.selrabex.pay.googlepay.GooglePayUtil
import com.selrabex.viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import java.math.BigDecimal
import javax.inject.Inject

class WalletShortcutFragment2 : Fragment() {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory
  var listener: WalletShortcut2FragmentListener? = null
  lateinit var viewModel: WalletShortcutViewModel

  private lateinit var paymentsClient: PaymentsClient

  /**
   * Stays false until the readiness callback sets it, and is read only when the bottom area is
   * tapped.
   */
  private var isGooglePayReady = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(
      R.layout.fragment_wallet_shortcut_2,
      container,
      false
    )

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidSupportInjection.inject(this)

    super.onCreate(savedInstanceState)

    viewModel = ViewModelProviders.of(this, viewModelFactory)
        .get(WalletShortcutViewModel::class.java)

    paymentsClient = GooglePayUtil.createPaymentsClient(requireActivity())

    // The callback overwrites the flag with whatever result the check delivers.
    GooglePayUtil.checkForGooglePay(paymentsClient) { isGooglePayReady = it }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    configureBindings()
  }

  private fun configureBindings() {
    viewModel.configuration().observe(this, ConfigurationObserver())
  }

  override fun onResume() {
    super.onResume()

    viewModel.onResume()
  }

  private inner class ConfigurationObserver : Observer<WalletShortcutFragmentConfiguration?> {
    override fun onChanged(configuration: WalletShortcutFragmentConfiguration?) {
      if (configuration == null) {
        return
      }

      requireView().findViewById<TextView>(R.id.textViewMyBalanceValue)
          .setAttributedText(configuration.title)

      // Zero counts as positive, so an amount of 0 gives true and -5 gives false. A missing amount
      // also gives false.
      val isUserBalancePositive = configuration.monetaryAmount != null
          && configuration.monetaryAmount.amount >= BigDecimal.ZERO


      // A non-negative balance gets the plain add icon and label. Otherwise the red icon and the
      // "to continue" label are shown.
      if (isUserBalancePositive) {
        requireView().findViewById<AppCompatImageView>(R.id.imageViewAddBalance)
            .setImageResource(R.drawable.vd_ic_add_balance)
        requireView().findViewById<TextView>(R.id.textViewAddBalance)
            .text = getString(R.string.wallet_experiment_add_balance)
      } else {
        requireView().findViewById<AppCompatImageView>(R.id.imageViewAddBalance)
            .setImageResource(R.drawable.vd_ic_add_red)
        requireView().findViewById<TextView>(R.id.textViewAddBalance)
            .text = getString(R.string.wallet_experiment_add_balance_to_continue)
      }

      // Listeners are replaced on every configuration, so each click uses the latest balance
      // result.
      requireView().findViewById<View>(R.id.viewClickableAreaTop)
          .setOnClickListener {
            listener?.onMyBalanceTapped()
          }

      requireView().findViewById<View>(R.id.viewClickableAreaBottom)
          .setOnClickListener {
            // isUserBalancePositive is captured from this configuration, while isGooglePayReady is
            // read from the field when the tap happens.
            listener?.onAddBalanceTapped(isUserBalancePositive, isGooglePayReady)
          }


    }
  }


}
