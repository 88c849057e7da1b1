/*
 * Pairs a title with body text for a message, and its companion builds the fallback unlock error
 * from two string resources.
 */
package br.com.caldador.service.api.responses

import android.content.res.Resources
import br.com.caldador.R

data class Message(
    val title: String,
    val text: String
) {
    companion object {
        /**
         * Reads both strings on every call, so the text follows whatever Resources the caller
         * passes in.
         */
        fun defaultUnlockUnknownErrorMessage(resources: Resources): Message {
            val title = resources.getString(R.string.unlock_error_unknown_title)
            val text = resources.getString(R.string.unlock_error_unknown_message)
            return Message(
                title = title,
                text = text
            )
        }
    }
}
