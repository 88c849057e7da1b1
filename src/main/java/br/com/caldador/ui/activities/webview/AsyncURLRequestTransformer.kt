package br.com.caldador.ui.activities.webview

import io.reactivex.Single

/**
 * A transformer whose value must be fetched first; WebViewService chains them before opening the page.
 */
interface AsyncURLRequestTransformer {
    fun transform(request: URLRequest): Single<URLRequest>
}
