/*
 * Produces the end-trip request once per subscription: vitals over bluetooth when the scooter's
 * protocol supports it, otherwise the last known location alone.
 */
package br.com.caldador.repository

import br.com.caldador.model.OfflineTrip
import br.com.caldador.service.api.extensions.toEndTripRequest
import com.selrabex.models.requests.EndTripRequest
import grow.bluetooth.BluetoothProtocolVersion
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class RequestParametersOnSubscribe(
        internal val repository: FinishTripRepository,
        private val offlineTrip: OfflineTrip,
        private val timeout: Long): SingleOnSubscribe<EndTripRequest> {

    override fun subscribe(emitter: SingleEmitter<EndTripRequest>) {
        val credentials = offlineTrip.bluetoothCredentials
        val supportsNewCommunications =
                offlineTrip.bluetoothCredentials?.protocol == BluetoothProtocolVersion.GRIN_SCOOTER_V1

        // Only GRIN_SCOOTER_V1 credentials query vitals, and the callbacks then do the emitting;
        // both of them need a last known location to emit anything.
        if (credentials != null && supportsNewCommunications) {
            repository.smartLockManager.getVitals(
                    credentials, timeout, VitalsCallback(this, emitter),
                    VitalsErrorCallback(this, emitter))
        } else {
            // With no known location nothing is emitted and the Single stays pending; the caller's
            // timer ends the wait.
            repository.positionsRepository.getLastKnownLocation()?.run {
                emitter.onSuccess(toEndTripRequest())
            }
        }
    }
}
