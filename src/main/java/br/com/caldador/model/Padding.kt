/*
 * Padding presets in dp, held as shared values. Data-class equality lets callers compare against
 * them, and the map presets set only the bottom inset.
 */
package br.com.caldador.model

/**
 * Padding in dp.
 */
data class Padding(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    companion object {
        val zero = Padding(0F, 0F, 0F, 0F)
        val separatorViewPadding = Padding(16F, 0F, 16F, 0F)
        val bikeMapPadding = Padding(0F, 0F, 0F, 96F)
        val scooterMapPadding = Padding(0F, 0F, 0F, 160F)
    }
}
