/*
 * needsTransform answers true for any URL, so each URL handed to transform gets this one fixed
 * pair appended.
 */
package br.com.caldador.ui.activities.webview

import br.com.caldador.application.extensions.appendingQueryParameters
import kotlinx.android.parcel.Parcelize

/**
 * Appends key=value to the URL's query.
 */
@Parcelize
data class QueryParameterURLTransformer(
        val key: String,
        val value: String
) : URLRequestTransformer {

    override fun needsTransform(url: String) = true

    override fun transform(url: String) = url.appendingQueryParameters(key, value)
}
