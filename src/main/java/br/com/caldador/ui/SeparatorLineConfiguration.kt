/*
 * Immutable color and padding settings for the separator line, built only through create, which
 * defaults to gray and the separator padding.
 */
package br.com.caldador.ui

import br.com.caldador.R
import br.com.caldador.model.Padding

data class SeparatorLineConfiguration private constructor(val color: Int, val padding: Padding) {

    companion object {

        fun create(color: Int = R.color.gray, padding: Padding = Padding.separatorViewPadding) = SeparatorLineConfiguration(color, padding)

    }

}
