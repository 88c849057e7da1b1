/*
 * Declares a dialog fragment that adds no behaviour of its own.
 */
package br.com.caldador.ui.fragment

import androidx.fragment.app.DialogFragment

class PopupFragment : DialogFragment() {

}
