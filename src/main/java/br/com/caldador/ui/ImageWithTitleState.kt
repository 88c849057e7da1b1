/*
 * Carries an optional image resource id or URL, a required title, a card flag and a size
 * dimension.
 */
package br.com.caldador.ui

import br.com.caldador.R

data class ImageWithTitleState(
        val imageResourceId: Int? = null,
        val imageUrl: String? = null,
        val title: String,
        val showAsCardView: Boolean = false,
        val imageSizeResId: Int = R.dimen.image_with_title_component_width
)
