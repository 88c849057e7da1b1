/*
 * Turns a MenuItemConfiguration into a MenuItemRouter, choosing the route by the menu item's type.
 * Every branch creates the view through MenuItemComponent.from. For FAQ, wallet and chat items it
 * pairs the view with a presenter that receives the same component and the menu item. Trip history
 * and web view items get a router with the view alone, and any type not listed falls back to the
 * web view route.
 */
package br.com.caldador.ui

import android.content.Context
import android.view.ViewGroup
import br.com.caldador.model.MenuItemType
import br.com.caldador.service.WalletService

class MenuItemBuilder(private val context: Context) {

    /**
     * walletService has to be passed on every call, but only the WALLET branch hands it on.
     */
    fun build(configuration: MenuItemConfiguration, parent: ViewGroup, walletService: WalletService): MenuItemRouter {
        return when (configuration.item.type) {
            MenuItemType.FAQ -> buildFaqRouter(configuration, parent)
            MenuItemType.TRIP_HISTORY -> buildTripHistoryRouter(configuration, parent)
            MenuItemType.WEBVIEW -> buildWebViewRouter(configuration, parent)
            MenuItemType.WALLET -> buildWalletRouter(configuration, parent, walletService)
            MenuItemType.CHAT -> buildChatRouter(configuration, parent)
            else -> buildWebViewRouter(configuration, parent)
        }
    }

    private fun buildFaqRouter(configuration: MenuItemConfiguration, parent: ViewGroup): MenuItemRouter {

        // The view is created once and shared, so the presenter updates the same component that
        // the router exposes.
        val view = MenuItemComponent.from(configuration, context, parent)

        return MenuItemRouter(
                view = view,
                presenter = TicketHistoryMenuItemPresenter(
                        context = context,
                        menuItem = configuration.item,
                        component = view
                )
        )
    }

    private fun buildTripHistoryRouter(configuration: MenuItemConfiguration, parent: ViewGroup): MenuItemRouter {
        // No presenter is passed, so this relies on MenuItemRouter accepting a view alone.
        return MenuItemRouter(view = MenuItemComponent.from(configuration, context, parent))
    }

    private fun buildWebViewRouter(configuration: MenuItemConfiguration, parent: ViewGroup): MenuItemRouter {
        // This route also serves as the fallback for every unlisted item type.
        return MenuItemRouter(view = MenuItemComponent.from(configuration, context, parent))
    }

    private fun buildWalletRouter(
            configuration: MenuItemConfiguration,
            parent: ViewGroup,
            walletService: WalletService
    ): MenuItemRouter {

        // The wallet presenter receives no context, unlike the FAQ and chat presenters; it gets
        // walletService instead.
        val view = MenuItemComponent.from(configuration, context, parent)

        return MenuItemRouter(
                view = view,
                presenter = WalletMenuItemPresenter(
                        menuItem = configuration.item,
                        component = view,
                        walletService = walletService
                )
        )
    }

    private fun buildChatRouter(configuration: MenuItemConfiguration, parent: ViewGroup): MenuItemRouter {

        val view = MenuItemComponent.from(configuration, context, parent)

        return MenuItemRouter(
                view = view,
                presenter = ChatMenuItemPresenter(
                        context = context,
                        menuItem = configuration.item,
                        component = view
                )
        )
    }
}
