/*
 * Drives a chat menu item. Each resume it signals the badge repository that chat started, renders
 * the item immediately, then re-renders whenever the repository's badge check emits. Emissions are
 * moved to the Android main thread before touching the view.
 */
package br.com.caldador.ui

import android.content.Context
import br.com.caldador.model.BadgeUpdates
import br.com.caldador.model.MenuItem
import br.com.caldador.repository.BadgeIconRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class ChatMenuItemPresenter(context: Context, menuItem: MenuItem, private val component: MenuItemComponent): Presenter() {

  private var menuItemConfiguration = MenuItemConfiguration.from(menuItem)
  private val badgeCountRepository: BadgeIconRepository = BadgeIconRepository(context)

  override fun onResume() {
    badgeCountRepository.onChatActivityStarted()
    component.render(menuItemConfiguration)
    badgeCountRepository.checkBadgeCount().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
      handleBadgeUpdates(it) })
  }

  /**
   * The update's contents are not read; the stored configuration is rendered again.
   */
  private fun handleBadgeUpdates(badgeUpdates: BadgeUpdates) {
    component.render(menuItemConfiguration)
  }

}
