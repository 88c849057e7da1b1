/*
 * Exposes one navigation action, from the second pin step to the pin set screen, with no
 * arguments.
 */
package com.selrabex.pay.pin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import br.com.caldador.R

class WalletPinFragmentStepTwoDirections private constructor() {
  companion object {
    fun actionWalletPinFragmentStep2ToWalletPinSetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_walletPinFragmentStep2_to_walletPinSetFragment)
  }
}
