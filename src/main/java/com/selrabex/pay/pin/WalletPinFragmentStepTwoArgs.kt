/*
 * Carries the pin step navigation argument, reading and writing it in a Bundle under the key
 * pinStep; a bundle without that key yields the default 0.
 */
package com.selrabex.pay.pin

import android.os.Bundle
import androidx.navigation.NavArgs

data class WalletPinFragmentStepTwoArgs(
  val pinStep: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("pinStep", this.pinStep)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WalletPinFragmentStepTwoArgs {
      bundle.setClassLoader(WalletPinFragmentStepTwoArgs::class.java.classLoader)
      val __pinStep : Int
      if (bundle.containsKey("pinStep")) {
        __pinStep = bundle.getInt("pinStep")
      } else {
        __pinStep = 0
      }
      return WalletPinFragmentStepTwoArgs(__pinStep)
    }
  }
}
