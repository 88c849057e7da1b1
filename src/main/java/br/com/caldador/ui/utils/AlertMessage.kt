/*
 * Shows a string resource as a long Toast in the given context.
 */
package br.com.caldador.ui.utils

import android.content.Context
import android.widget.Toast

object AlertMessage {
    fun show(context: Context, resourceId: Int) {
        Toast.makeText(context, resourceId, Toast.LENGTH_LONG).show()
    }
}
