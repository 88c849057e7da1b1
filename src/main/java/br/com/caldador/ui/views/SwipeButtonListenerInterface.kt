/*
 * A listener gets a completion callback and a float progress callback.
 */
package br.com.caldador.ui.views

interface SwipeButtonListenerInterface {
    fun onScrollCompleted()
    fun onScrollChanged(progress: Float)
}
