package br.com.caldador.ui.activities.webview

import android.os.Parcelable

/**
 * Changes a URL before it is loaded; travels to WebViewActivity in the intent, hence Parcelable.
 */
interface URLRequestTransformer : Parcelable {
    fun needsTransform(url: String): Boolean
    fun transform(url: String): String
}
