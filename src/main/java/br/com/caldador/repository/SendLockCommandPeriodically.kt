/*
 * Ignores the finish-trip response and, once it arrives, resends the bluetooth lock for 30 seconds
 * using the enclosing function's repository and trip.
 */
package br.com.caldador.repository

import com.selrabex.models.responses.TripResponse
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal class SendLockCommandPeriodically(
        private val outer: FinishScooterTripFunction):
        Function<TripResponse, CompletableSource> {

    override fun apply(tripResponse: TripResponse): Completable =
            outer.repository.sendBluetoothLockCommandPeriodically(outer.offlineTrip, 30, TimeUnit.SECONDS)
}
