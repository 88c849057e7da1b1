package br.com.caldador.model

/**
 * Support tickets with answers the user has not read.
 */
class TicketUpdates(val unreadCount: Int) {
    /**
     * Empty when there is nothing unread, so no badge shows.
     */
    val unreadCountString: String
        get() = if (unreadCount > 0) unreadCount.toString() else ""
}
