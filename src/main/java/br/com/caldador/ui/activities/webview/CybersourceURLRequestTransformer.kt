package br.com.caldador.ui.activities.webview

import br.com.caldador.application.extensions.appendingQueryParameters
import com.selrabex.android.data.security.CybersourceRepository
import io.reactivex.Single

/**
 * Adds the device fingerprint session id, as the auth call does, in the X-Session-ID header and in
 * the query. Without a fingerprint the request stays as it is.
 */
class CybersourceURLRequestTransformer(private val cybersourceRepository: CybersourceRepository) : AsyncURLRequestTransformer {

    override fun transform(request: URLRequest): Single<URLRequest> {
        return cybersourceRepository.generateDeviceFingerPrint()
            .map {
                URLRequest(request.url.appendingQueryParameters("sessionId", it.sessionID),
                        request.headers + ("X-Session-ID" to it.sessionID))
            }
            .defaultIfEmpty(request)
            .toSingle()
    }
}
