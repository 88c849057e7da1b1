/*
 * The values MenuItem.type can take, one for each MenuItem.
 */
package br.com.caldador.model

enum class MenuItemType {
    FAQ,
    TRIP_HISTORY,
    WEBVIEW,
    WALLET,
    CHAT,
    LOGOUT,
    REFERRAL
}
