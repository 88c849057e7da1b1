/*
 * Holds the fragment's two required navigation arguments and converts them to and from a Bundle,
 * using keys that match the property names.
 */
package com.selrabex.speedmanagement

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class RidesResponseFragmentArgs(
  val isFullSpeedAllowed: Boolean,
  val speed: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFullSpeedAllowed", this.isFullSpeedAllowed)
    result.putInt("speed", this.speed)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RidesResponseFragmentArgs {
      bundle.setClassLoader(RidesResponseFragmentArgs::class.java.classLoader)
      val __isFullSpeedAllowed : Boolean
      // Both keys are required. A missing key throws IllegalArgumentException instead of silently
      // becoming the false or 0 that getBoolean or getInt would return.
      if (bundle.containsKey("isFullSpeedAllowed")) {
        __isFullSpeedAllowed = bundle.getBoolean("isFullSpeedAllowed")
      } else {
        throw IllegalArgumentException("Required argument \"isFullSpeedAllowed\" is missing and does not have an android:defaultValue")
      }
      val __speed : Int
      if (bundle.containsKey("speed")) {
        __speed = bundle.getInt("speed")
      } else {
        throw IllegalArgumentException("Required argument \"speed\" is missing and does not have an android:defaultValue")
      }
      return RidesResponseFragmentArgs(__isFullSpeedAllowed, __speed)
    }
  }
}
