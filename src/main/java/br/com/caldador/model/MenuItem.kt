package br.com.caldador.model

/**
 * An entry of the main menu, as /start lists them.
 */
data class MenuItem(val type: MenuItemType, val content: MenuItemContent)
