package br.com.caldador.ui.activities.webview

import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient

/**
 * Lets the page that the app opened read the location; the app already holds the location
 * permission. Other sites that the page links to are refused.
 */
class GeoWebChromeClient(private val pageUrl: String) : WebChromeClient() {

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        val page = Uri.parse(pageUrl)
        val asking = Uri.parse(origin ?: "")
        callback?.invoke(origin, asking.scheme == page.scheme && asking.host == page.host && asking.port == page.port, false)
    }
}
