/*
 * Holds a marker's width and height, which MarkerCache converts through SizeUtils.dp before
 * resizing downloaded images.
 */
package br.com.caldador.ui.adapters.map

data class MarkerSize(val width: Float, val height: Float) {
    companion object {
        val vehicle = MarkerSize(55.0F, 55.0F)
        val mini = MarkerSize(12.0F, 12.0F)
        val promotionalPointOfInterest = MarkerSize(35.0F, 35.0F)
    }
}
