/*
 * On each resume, refreshes the wallet balance and re-renders the menu item with that balance
 * shown as its badge.
 */
package br.com.caldador.ui

import br.com.caldador.model.MenuItem
import br.com.caldador.service.WalletService

import com.selrabex.models.responses.CheckBalanceResponse

class WalletMenuItemPresenter(
        menuItem: MenuItem,
        private val component: MenuItemComponent,
        private val walletService: WalletService
) : Presenter() {
    private var menuItemConfiguration = MenuItemConfiguration.from(menuItem)

    override fun onResume() {
        walletService.checkBalance {
            // The result is stored back in the field, so later resumes start from the last
            // rendered configuration.
            menuItemConfiguration = menuItemConfiguration.withBadgeText(walletService.getLastBalance())
            component.render(menuItemConfiguration)
        }
    }
}
