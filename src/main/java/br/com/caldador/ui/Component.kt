/*
 * Contract for views that redraw entirely from a non-null state.
 */
package br.com.caldador.ui

interface Component<State: Any> {
  fun render(state: State)
}
