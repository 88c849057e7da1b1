/*
 * Forwards onResume to the optional presenter and does nothing when none is set.
 */
package br.com.caldador.ui

import android.view.View

class MenuItemRouter(
    val view: View,
    val presenter: Presenter? = null
) {
    fun onResume() {
        presenter?.onResume()
    }
}
