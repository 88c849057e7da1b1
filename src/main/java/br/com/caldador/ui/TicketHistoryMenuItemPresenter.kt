package br.com.caldador.ui

import android.content.Context

import br.com.caldador.model.BadgeUpdates
import br.com.caldador.model.MenuItem
import br.com.caldador.repository.BadgeIconRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class TicketHistoryMenuItemPresenter(context: Context,
                                     menuItem: MenuItem,
                                     private val component: MenuItemComponent) : Presenter() {

    /**
     * Kept as a var so each badge update builds on the latest configuration.
     */
    private var menuItemConfiguration: MenuItemConfiguration = MenuItemConfiguration.from(menuItem)
    private val badgeCountRepository = BadgeIconRepository(context)

    /**
     * Renders the stored configuration at once, then again when the badge count arrives. Every
     * resume starts a new count check.
     */
    override fun onResume() {
        component.render(menuItemConfiguration)
        badgeCountRepository.checkBadgeCount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { handleBadgeUpdates(it) })
    }

    // region badge

    private fun handleBadgeUpdates(badgeUpdates: BadgeUpdates) {
        // The badge text comes only from the unread count string of the ticket updates.
        menuItemConfiguration = menuItemConfiguration.withBadgeText(badgeUpdates.ticketUpdates.unreadCountString)
        component.render(menuItemConfiguration)
    }

    // endregion

}
