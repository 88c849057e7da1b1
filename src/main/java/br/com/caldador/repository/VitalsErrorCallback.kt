/*
 * On a vitals failure, emits a location-only request instead of an error, so the error never
 * reaches the Single; with no known location, nothing is emitted.
 */
package br.com.caldador.repository

import br.com.caldador.service.api.extensions.toEndTripRequest
import com.selrabex.models.requests.EndTripRequest
import io.reactivex.SingleEmitter

internal class VitalsErrorCallback(private val subscriber: RequestParametersOnSubscribe, private val emitter: SingleEmitter<EndTripRequest>):
        (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        subscriber.repository.positionsRepository.getLastKnownLocation()?.run {
            emitter.onSuccess(toEndTripRequest())
        }
    }
}
