package br.com.caldador.ui.activities.webview

import br.com.caldador.application.extensions.appendingQueryParameters
import io.reactivex.Single

/**
 * Adds the user's JSON web token to the query.
 */
class JsonWebTokenURLRequestTransformer(private val jsonWebToken: String) : AsyncURLRequestTransformer {

    override fun transform(request: URLRequest): Single<URLRequest> =
        Single.just(URLRequest(request.url.appendingQueryParameters("jwt", jsonWebToken), request.headers))
}
