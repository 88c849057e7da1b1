/*
 * Builds the navigation action to the rides response screen. The constructor and action class are
 * private, so callers go through the companion factory. getArguments packs the full-speed flag and
 * speed into a new Bundle on every call.
 */
package com.selrabex.speedmanagement

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.caldador.R

class AskRidesFragmentDirections private constructor() {
  private data class ActionAskRidesFragmentToRidesResponseFragment(
    val isFullSpeedAllowed: Boolean,
    val speed: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_askRidesFragment_to_ridesResponseFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isFullSpeedAllowed", this.isFullSpeedAllowed)
      result.putInt("speed", this.speed)
      return result
    }
  }

  companion object {
    fun actionAskRidesFragmentToRidesResponseFragment(isFullSpeedAllowed: Boolean, speed: Int):
 NavDirections = ActionAskRidesFragmentToRidesResponseFragment(isFullSpeedAllowed, speed)
  }
}
