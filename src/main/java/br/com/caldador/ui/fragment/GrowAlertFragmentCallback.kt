/*
 * Receives button taps from GrowAlertFragment; each method is optional and defaults to doing
 * nothing.
 */
package br.com.caldador.ui.fragment

interface GrowAlertFragmentCallback {
    fun onActionButtonTapped(fragment: GrowAlertFragment) {}
    fun onTextButtonTapped(fragment: GrowAlertFragment) {}
    fun onCloseButtonTapped(fragment: GrowAlertFragment) {}
}
