/*
 * Gives a horizontal shake animation for a view, returning the view for chaining.
 */
package br.com.caldador.ui.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

object AnimUtils {
    fun makeMeShake(view: View, duration: Int): View {
        // Moves from -4 to +4 pixels on x. REVERSE with 5 repeats plays six passes, each lasting
        // duration ms.
        val translateAnimation = TranslateAnimation(-4f, 4f, 0f, 0f)
        translateAnimation.duration = duration.toLong()
        translateAnimation.repeatMode = Animation.REVERSE
        translateAnimation.repeatCount = 5
        view.startAnimation(translateAnimation)
        return view
    }
}
