/*
 * Combines the chat and ticket unread counts into one badge whose visibility depends on both
 * counts. The with methods return changed copies rather than modifying this object.
 */
package br.com.caldador.model

import android.view.View.GONE
import android.view.View.VISIBLE

data class BadgeUpdates(val chatUpdates: ChatUpdates = ChatUpdates(),
                        val ticketUpdates: TicketUpdates = TicketUpdates(0)) {

    fun getVisibility(): Int {
        // The badge is hidden only when neither count is above zero; for example, chat 0 and
        // tickets 2 gives VISIBLE.
        return if (chatUpdates.unreadCount <= 0 && ticketUpdates.unreadCount <= 0) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun withChatUpdates(chatUpdates: ChatUpdates): BadgeUpdates {
        return BadgeUpdates(chatUpdates, this.ticketUpdates)
    }

    fun withTicketUpdates(ticketUpdates: TicketUpdates): BadgeUpdates {
        return BadgeUpdates(this.chatUpdates, ticketUpdates)
    }
}
