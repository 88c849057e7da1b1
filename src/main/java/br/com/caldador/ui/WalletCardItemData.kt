/*
 * Links a grid item's display state to the url and params sent when the item is tapped.
 */
package br.com.caldador.ui

data class WalletCardItemData(
    val state: ImageWithTitleState,
    val url: String,
    val params: List<Pair<String, String>>? = null
)
