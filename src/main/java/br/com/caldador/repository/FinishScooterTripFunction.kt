package br.com.caldador.repository

import android.util.Log
import br.com.caldador.model.OfflineTrip
import com.selrabex.models.requests.EndTripRequest
import com.selrabex.models.responses.TripResponse
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.functions.Function

private const val TAG = "FINISH_TRIP_N_VITALS"

/**
 * Finish the trip on the server and then lock the vehicle through the bluetooth communication.
 *
 * A lock command is sent once before finishing the trip and then periodically after the server
 * responds.
 */
internal class FinishScooterTripFunction(internal val repository: FinishTripRepository, internal val offlineTrip: OfflineTrip):
        Function<EndTripRequest, CompletableSource> {

    override fun apply(parameters: EndTripRequest): Completable {
        // A failed finish request still sends the timeout request, then fails the chain: no
        // periodic lock runs, and the caller gets the error.
        val finishTripObservable: Observable<TripResponse> = repository.tripsService.finishScooterTrip(offlineTrip.id, parameters)
                .toObservable().onErrorResumeNext { error: Throwable -> repository.tripsService.bluetoothLockTimeout(offlineTrip.id).andThen(Observable.error<TripResponse>(error)) }
                .doOnSubscribe { Log.d(TAG, "finish scooter trip request sent") }
                .doOnNext(LogFinishTripResponse)
                .doOnError { Log.e(TAG, "finish scooter trip failed", it) }

        // Subscribed only through concatWith, so it runs after periodic locking has ended.
        val remoteLockObservable = repository.tripsService.bluetoothLockTimeout(offlineTrip.id)
                .doOnSubscribe { Log.d(TAG, "sending bluetooth timeout request") }
                .doOnComplete { Log.d(TAG, "send bluetooth timeout request succeeded") }
                .doOnError { Log.e(TAG, "send bluetooth timeout request failed", it) }

        // One lock goes out before the server call. Then comes the finish request, then 30 s of
        // periodic locking, and finally the timeout request.
        return repository.sendBluetoothLockCommand(offlineTrip)
                .doOnSubscribe { Log.d(TAG, "locking bluetooth") }
                .doOnComplete { Log.d(TAG, "lock command sent") }
                .andThen(finishTripObservable)
                .flatMapCompletable(SendLockCommandPeriodically(this))
                .doOnComplete { Log.d(TAG, "finished sending lock command") }
                .concatWith(remoteLockObservable)
                .doOnComplete { Log.d(TAG, "finished sending timeout") }
    }
}
