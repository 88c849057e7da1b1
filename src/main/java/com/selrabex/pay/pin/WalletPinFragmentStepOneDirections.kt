/*
 * Builds navigation actions for the first PIN step: one carries an integer pinStep argument in a
 * Bundle, while the contact-support and forgot-PIN actions carry only an action id. The private
 * constructor leaves the companion factories as the only way to get these directions.
 */
package com.selrabex.pay.pin

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.caldador.R

class WalletPinFragmentStepOneDirections private constructor() {
  /**
   * Being a data class, two instances with the same pinStep compare equal.
   */
  private data class ActionWalletPinFragmentToWalletPinFragmentStep2(
    val pinStep: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_walletPinFragment_to_walletPinFragmentStep2

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key must match the argument name the step-two destination reads.
      result.putInt("pinStep", this.pinStep)
      return result
    }
  }

  companion object {
    fun actionWalletPinFragmentToWalletPinFragmentStep2(pinStep: Int = 0): NavDirections =
        ActionWalletPinFragmentToWalletPinFragmentStep2(pinStep)

    fun actionWalletPinFragmentToWalletPinContactSupport(): NavDirections =
        ActionOnlyNavDirections(R.id.action_walletPinFragment_to_walletPinContactSupport)

    fun actionWalletPinFragmentToWalletPinForgot(): NavDirections =
        ActionOnlyNavDirections(R.id.action_walletPinFragment_to_walletPinForgot)
  }
}
