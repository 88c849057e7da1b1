package br.com.caldador.ui

/**
 * Base of the menu item presenters; the menu calls onResume whenever it is shown again.
 */
abstract class Presenter {
    open fun onResume() {}
}
