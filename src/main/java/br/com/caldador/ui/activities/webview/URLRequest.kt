package br.com.caldador.ui.activities.webview

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A page to load in the WebView: the URL and the headers sent with its first request.
 */
@Parcelize
data class URLRequest(
        val url: String,
        val headers: Map<String, String> = emptyMap()
) : Parcelable
