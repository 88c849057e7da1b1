/*
 * Combines received vehicle vitals with the last known location into an end-trip request; if no
 * location is known, the vitals are dropped and nothing is emitted.
 */
package br.com.caldador.repository

import br.com.caldador.service.api.extensions.toEndTripRequest
import com.selrabex.models.requests.EndTripRequest
import grow.bluetooth.VehicleParameters
import io.reactivex.SingleEmitter

internal class VitalsCallback(
        private val subscriber: RequestParametersOnSubscribe,
        private val emitter: SingleEmitter<EndTripRequest>):
        (VehicleParameters) -> Unit {

    override fun invoke(vitals: VehicleParameters) {
        subscriber.repository.positionsRepository.getLastKnownLocation()?.run {
            emitter.onSuccess(toEndTripRequest(vitals))
        }
    }
}
