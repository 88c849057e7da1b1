/*
 * Pairs a receipt action's title with the URL it opens in a web view.
 */
package com.selrabex.models.receipt

import com.selrabex.models.definitions.Model

data class PostAction(
    val title: String,
    val webviewUrl: String,
) : Model
