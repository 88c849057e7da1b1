/*
 * Holds a chat unread count and a visibility value, where the visibility follows the chat account
 * status.
 */
package br.com.caldador.model

import android.view.View.GONE
import android.view.View.VISIBLE
import com.zopim.android.sdk.model.Account

data class ChatUpdates(val unreadCount: Int = 0, val visibility: Int = GONE) {

    fun getUnreadCountString(): String {
        // A zero or negative count gives an empty string, while a count of 3 gives "3".
        return if (unreadCount > 0) "$unreadCount" else ""
    }

    fun withUnreadCount(unreadCount: Int): ChatUpdates {
        return ChatUpdates(unreadCount, visibility)
    }

    fun withAccountStatus(status: Account.Status?): ChatUpdates {
        // A null status is treated as UNKNOWN, and only ONLINE yields VISIBLE. The unread count is
        // kept either way.
        return when (status ?: Account.Status.UNKNOWN) {
            Account.Status.ONLINE -> {
                ChatUpdates(this.unreadCount, VISIBLE)
            }
            else -> {
                ChatUpdates(this.unreadCount, GONE)
            }
        }
    }

}
