package br.com.caldador.ui.fragment

/**
 * Receives taps on a TripAlertFragment's action and close buttons, along with that fragment.
 */
interface TripAlertFragmentCallback {

    fun onActionButtonTapped(fragment: TripAlertFragment)

    fun onCloseButtonTapped(fragment: TripAlertFragment)
}
