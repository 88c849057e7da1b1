/*
 * Stores a single popup message as three strings in its own preferences file. add overwrites any
 * earlier message, getMessage rebuilds it, and clear removes all three fields.
 */
package br.com.caldador.repository

import android.content.Context

import androidx.core.content.edit

import com.selrabex.models.responses.PopupMessage

class PopupMessageRepository(context: Context) {
    private val sharedPreferences = context.getSharedPreferences(POPUP_MESSAGE_KEY, Context.MODE_PRIVATE)

    fun add(popupMessage: PopupMessage) {
        sharedPreferences.edit {
            putString(POPUP_MESSAGE_BUTTON_LABEL, popupMessage.buttonLabel)
            putString(POPUP_MESSAGE_TEXT, popupMessage.message)
            putString(POPUP_MESSAGE_IMAGE_URL, popupMessage.imageUrl)
        }
    }

    /**
     * Only the message text decides presence. Blank or missing text yields null even if a button
     * label or image URL is left. When text exists, a missing label or URL comes back as an empty
     * string.
     */
    fun getMessage(): PopupMessage? {
        return sharedPreferences.getString(POPUP_MESSAGE_TEXT, "")
            ?.takeIf { it.isNotBlank() }
            ?.let {
                PopupMessage(
                    buttonLabel = sharedPreferences.getString(POPUP_MESSAGE_BUTTON_LABEL, ""),
                    message = it,
                    imageUrl = sharedPreferences.getString(POPUP_MESSAGE_IMAGE_URL, "")
                )
            }
    }

    fun clear() {
        sharedPreferences.edit {
            remove(POPUP_MESSAGE_BUTTON_LABEL)
            remove(POPUP_MESSAGE_TEXT)
            remove(POPUP_MESSAGE_IMAGE_URL)
        }
    }

    companion object {
        /**
         * This value names the preferences file itself, not a key inside it.
         */
        const val POPUP_MESSAGE_KEY = "POPUP_MESSAGE_KEY"
        const val POPUP_MESSAGE_BUTTON_LABEL = "POPUP_MESSAGE_BUTTON_LABEL"
        const val POPUP_MESSAGE_TEXT = "POPUP_MESSAGE_TEXT"
        const val POPUP_MESSAGE_IMAGE_URL = "POPUP_MESSAGE_IMAGE_URL"
    }
}
