package br.com.caldador.repository

import br.com.caldador.model.OfflineTrip
import io.reactivex.Completable

/**
 * Implementations decide what must happen before this completes.
 */
interface FinishTripRepositoryType {

    /**
     * Emits a [Completable] that completes when a trip finishes.
     */
    fun finishScooterTripAndWait(offlineTrip: OfflineTrip): Completable
}
