/*
 * A closed set of outcomes for starting a session: a trip id, a session payload, pending
 * registration, unauthenticated, or an error carrying its Throwable.
 */
package br.com.caldador.service

import br.com.caldador.service.api.responses.SessionResponse

sealed class StartSessionResponse {
    class Trip(val tripId: String) : StartSessionResponse()
    class Success(val sessionResponse: SessionResponse) : StartSessionResponse()
    class PendingRegistration : StartSessionResponse()
    class Unauthenticated : StartSessionResponse()
    class Error(val error: Throwable) : StartSessionResponse()
}
