/*
 * Popup content: button label, message text and image URL, all non-null strings.
 */
package com.selrabex.models.responses

data class PopupMessage(
        val buttonLabel: String,
        val message: String,
        val imageUrl: String
)
