package br.com.caldador.ui.activities.webview

import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient

/**
 * Lets the pages read the location; the app already holds the location permission.
 */
class GeoWebChromeClient : WebChromeClient() {

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        callback?.invoke(origin, true, false)
    }
}
