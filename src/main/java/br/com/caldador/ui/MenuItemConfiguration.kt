/*
 * Holds the text, icon URL and optional badge that a menu row shows, all taken from a MenuItem's
 * content.
 */
package br.com.caldador.ui

import android.view.View

import br.com.caldador.model.MenuItem

data class MenuItemConfiguration(
    val item: MenuItem,
    val text: String,
    val imageUrl: String?,
    val badgeText: String? = null
) {
    companion object {
        fun from(item: MenuItem) = MenuItemConfiguration(
            item,
            item.content.label,
            item.content.icon,
            item.content.detail
        )
    }

    fun withBadgeText(badgeText: String) = MenuItemConfiguration(item, text, imageUrl, badgeText)

    /**
     * Null or empty badge text gives View.GONE, and anything else gives View.VISIBLE.
     */
    val badgeTextVisibility
        get() = if (badgeText.isNullOrEmpty()) View.GONE else View.VISIBLE
}
