/*
 * A width and height pair, converted to pixels by setSize, with three preset sizes.
 */
package br.com.caldador.application.extensions

data class ViewSize(val width: Float,
                    val height: Float) {

    companion object {
        fun getDefault() = ViewSize(60F, 60F)
        fun getReceiptHeader() = ViewSize(90F, 90F)
        fun getIcon() = ViewSize(20F, 20F)
    }
}
