/*
 * Parses strings such as "(r, g, b)" or "(r, g, b, a)" into a packed ARGB color int, with alpha
 * given as a 0–1 fraction.
 */
package br.com.caldador.application.extensions

import android.graphics.Color

class ColorHelper {
    companion object {

        fun from(rgb: String): Int {
            val alphaComponent: Float
            val redComponent: Int
            val greenComponent: Int
            val blueComponent: Int

            val temp = rgb.replace(" ", "").replace("(", "")

            val components = temp.replace(")", "").split(",")

            // With fewer than three parts every channel stays 0; a non-numeric part throws
            // NumberFormatException.
            redComponent = if (components.size >= 3) components[0].toInt() else 0
            greenComponent = if (components.size >= 3) components[1].toInt() else 0
            blueComponent = if (components.size >= 3) components[2].toInt() else 0
            // Example: an alpha of "0.5" gives 127.5, truncated to 127; any part count other than
            // four keeps alpha at 255.
            alphaComponent = if (components.size == 4) components[3].toFloat() * 255 else 255f

            return Color.argb(
                alphaComponent.toInt(),
                redComponent,
                greenComponent,
                blueComponent
            )
        }
    }
}
