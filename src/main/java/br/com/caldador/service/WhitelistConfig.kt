/*
 * Derives UI visibility from whether the session holds non-empty trips and vehicles URLs: unlock
 * and nearby bikes each follow their own URL, while the unavailable text, main menu and chat
 * button all hinge on the trips URL.
 */
package br.com.caldador.service

import android.content.Context
import android.view.View
import br.com.caldador.repository.SessionRepository

class WhitelistConfig(context: Context) {

    private val sessionRepository = SessionRepository(context)

    // region Public methods
    fun showUnlockButton(): Boolean {
        return sessionRepository.tripsUrl().isNotEmpty()
    }

    fun showBikesNearby(): Boolean {
        return sessionRepository.vehiclesUrl().isNotEmpty()
    }

    fun showUnavailableText(): Boolean {
        return !showUnlockButton()
    }

    fun showMainMenu(): Int {
        return if (showUnavailableText()) View.GONE else View.VISIBLE
    }

    fun showChatButton(): Int {
        return if (showUnavailableText()) View.GONE else View.VISIBLE
    }
    // endregion
}
