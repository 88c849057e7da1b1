/*
 * Input to WalletCardComponent.render. isEnabled defaults to false, which shows the lock overlay.
 * collapsible defaults to true, and null behaves like false.
 */
package br.com.caldador.ui

data class WalletCardState(
    val title: String,
    val collapsible: Boolean? = true,
    val itemsStates: MutableList<WalletCardItemData>,
    val walletProductClickListener: WalletCardComponent.WalletProductClickListener,
    val isEnabled: Boolean = false,
    val cardDisabledClickListener: WalletCardComponent.WalletCardDisabledClickListener,
    val cardExpandedClickListener: WalletCardComponent.WalletCardExpandedClickListener? = null

)
