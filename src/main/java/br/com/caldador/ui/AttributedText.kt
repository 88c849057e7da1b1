/*
 * Pairs text with a display style: typeface, color resource, size and paint flags.
 */
package br.com.caldador.ui

import android.graphics.Typeface
import androidx.annotation.ColorRes

data class AttributedText(
  val text: CharSequence,
  val attributes: Attributes
) {
  data class Attributes(
    val typeface: Typeface,
    @ColorRes val color: Int,
    val size: Float,
    var paintFlags: Int = 0
  ) {
    /**
     * ORs the given flags into this same instance and returns it, so set flags are never cleared.
     */
    fun withPaintFlags(paintFlags: Int): Attributes {
      this.paintFlags = this.paintFlags or paintFlags
      return this
    }
  }
}
