package br.com.caldador.application.extensions

import com.segment.analytics.Properties

import java.util.Locale

/**
 * clear() runs first, so any properties added before this call are removed.
 */
fun Properties.addDefaults() {
    clear()
    put("client", "android")
    put("app_version", "1.18.0")
    put("app_brand", "Acme".toLowerCase(Locale.getDefault()))
}
