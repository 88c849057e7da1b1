/*
 * Asks the input method manager to hide the keyboard attached to the field's window, passing no
 * flags.
 */
package br.com.caldador.ui.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object InputUtils {
    /**
     * Hides the soft keyboard that the given field opened.
     */
    @JvmStatic
    fun dismissKeyboard(context: Context, view: EditText) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
