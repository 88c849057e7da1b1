package br.com.caldador.repository

import android.content.Context
import br.com.caldador.model.BadgeUpdates
import io.reactivex.Observable

/**
 * Badge counts of the help menu items: the chat's unread messages and the Zendesk ticket updates.
 */
class BadgeIconRepository(context: Context) {

    private val ticketHistoryRepository = TicketHistoryRepository()
    private var badgeUpdates = BadgeUpdates()

    /**
     * Opening the chat reads its messages, so its unread count goes back to zero.
     */
    fun onChatActivityStarted() {
        badgeUpdates = badgeUpdates.withChatUpdates(badgeUpdates.chatUpdates.withUnreadCount(0))
    }

    /**
     * Emits once, when the ticket updates have been counted.
     */
    fun checkBadgeCount(): Observable<BadgeUpdates> {
        return Observable.create { emitter ->
            ticketHistoryRepository.ticketUpdates { ticketUpdates ->
                badgeUpdates = badgeUpdates.withTicketUpdates(ticketUpdates)
                emitter.onNext(badgeUpdates)
                emitter.onComplete()
            }
        }
    }
}
