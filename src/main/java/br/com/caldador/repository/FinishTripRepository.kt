/*
 * Finishes a scooter trip in stages: a server check that the trip may close, then gathering
 * end-of-trip parameters (vehicle vitals plus last known location, or the location alone), then
 * FinishScooterTripFunction, which locks over bluetooth, calls the finish endpoint, keeps
 * resending the lock and finally sends a lock timeout request to the server. Each stage is
 * subscribed only after the previous one completes, and an error from any stage ends the returned
 * Completable. The smartLockManager, positionsRepository and tripsService fields are internal so
 * the helper classes in this package can reach them through a repository reference.
 */
package br.com.caldador.repository

import android.content.Context
import android.util.Log
import br.com.caldador.application.extensions.bleLockCommandPeriod
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.model.Exceptions.FinishTripException
import br.com.caldador.model.OfflineTrip
import br.com.caldador.service.IssueReportService
import br.com.caldador.service.TripsService
import br.com.caldador.service.api.extensions.toEndTripRequest
import br.com.caldador.service.bluetooth.SmartLockManager
import br.com.caldador.ui.fragment.TripAlertConfiguration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrabex.models.requests.EndTripRequest
import com.selrabex.models.responses.TripResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The responsibility of this class is to finish a trip on Yellow servers and lock a scooter through
 * bluetooth.
 */
class FinishTripRepository @Inject constructor(
        context: Context,
        internal val tripsService: TripsService,
        internal val issueReportService: IssueReportService
) : FinishTripRepositoryType {

    companion object {
        /**
         * Same log tag string the helper files declare, so all finish-trip logs can be filtered
         * together.
         */
        private const val TAG = "FINISH_TRIP_N_VITALS"
        /**
         * Timeout handed to each smart-lock lock call; the lock result only reaches
         * LockSuccessLogger and is never awaited.
         */
        private const val FINISH_TRIP_TIMEOUT_IN_SECONDS = 30L
    }

    internal val smartLockManager = SmartLockManager.get(context.applicationContext)

    internal val positionsRepository = PositionsRepository(context)

    /**
     * Read on each periodic lock run to get the resend period, in seconds.
     */
    private val remoteConfig: FirebaseRemoteConfig = RemoteConfigRepository.remoteConfig()

    override fun finishScooterTripAndWait(offlineTrip: OfflineTrip): Completable {
        // Built eagerly, so the fallback last known location inside is read when
        // finishScooterTripAndWait is called, even though this chain only runs after canFinishTrip
        // completes; gathering waits at most 10 seconds and is subscribed on the main thread.
        val remoteLockObservable = getRequestParametersWithUnfailableTimeout(10, offlineTrip)
                .doOnSubscribe { Log.d(TAG, "getting parameters before finish trip") }
                .doOnSuccess(LogRequestParameters)
                .doOnError { Log.d(TAG, "getting parameters before finish trip failed", it) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(FinishScooterTripFunction(this, offlineTrip))

        // The close check gates everything: if it fails, no parameters are gathered, no lock is
        // sent and the finish endpoint is never called.
        return canFinishTrip(offlineTrip.id)
                .doOnSubscribe { Log.d(TAG, "checking if there are issues preventing trip finish") }
                .doOnComplete { Log.d(TAG, "trip can be finished") }
                .doOnError { Log.d(TAG, "canFinishTrip returned an error") }
                .andThen(remoteLockObservable)
    }

    /**
     * Turns a rejected close into a FinishTripException carrying the server's
     * TripAlertConfiguration, parsed from the HTTP error body; non-HTTP errors and HTTP errors
     * without a body fail with the original error, and a success value is discarded.
     */
    private fun canFinishTrip(tripId: String) =
            tripsService.validateScooterTripClose(tripId)
                    .onErrorReturn { throwable ->
                        (throwable as? HttpException)?.let { exception ->
                            exception.response().errorBody()?.let { errorBody ->
                                GsonInstanceHolder.getInstance().fromJson(errorBody.string() , TripAlertConfiguration::class.java)
                                        .run { throw FinishTripException(this) }
                            } ?: throw throwable
                        } ?: throw throwable
                    }
                    .ignoreElement()

    /**
     * Sends a lock command to a scooter periodically, at the period set in remote config, until
     * [timeout] has elapsed.
     */
    internal fun sendBluetoothLockCommandPeriodically(
            offlineTrip: OfflineTrip,
            timeout: Long,
            timeUnit: TimeUnit): Completable {

        // Ticks once after timeout on its own thread, and that tick stops the resend loop; with
        // timeout 30 s and a 5 s period, locks go out at 0, 5, 10, 15, 20 and 25 s, plus possibly
        // one at 30 s depending on which timer fires first.
        val until = Observable.interval(timeout, timeUnit, Schedulers.newThread())
                .take(1)
                .doOnSubscribe { Log.d(TAG, "timeout observable subscribed") }
                .doOnNext { Log.d(TAG, "timeout observable emitted") }

        // The first tick is immediate, and each tick subscribes a new lock command; those emit no
        // items, so the only signal downstream is completion once until fires.
        val remoteLockObservable = Observable.interval(0, remoteConfig.bleLockCommandPeriod(), TimeUnit.SECONDS)
                .flatMap { sendBluetoothLockCommand(offlineTrip).toObservable<TripResponse>() }

        return remoteLockObservable
                .takeUntil(until)
                .ignoreElements()
    }

    /**
     * Calls lock at subscription time on the main thread without waiting for its result, then
     * completes 500 ms later; with no bluetooth credentials nothing is sent, but it still
     * completes after the delay, and defer makes every subscription send a fresh command.
     */
    internal fun sendBluetoothLockCommand(offlineTrip: OfflineTrip) =
        Completable.defer {
            offlineTrip.bluetoothCredentials?.let {
                smartLockManager.lock(it, FINISH_TRIP_TIMEOUT_IN_SECONDS, LockSuccessLogger)}
            Completable.complete()
        }.delay(500, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .subscribeOn(AndroidSchedulers.mainThread())

    /**
     * This method queries a scooter for its latest vitals and/or the last know location.
     *
     * @param [timeout]: The time that we wait until the last location is collected.
     */
    private fun getRequestParametersWithUnfailableTimeout(timeout: Long, offlineTrip: OfflineTrip): Single<EndTripRequest> {
        // The same timeout also bounds the vitals request; when this fires, the wait ends whether
        // or not parameters arrived.
        val until = Observable.interval(timeout, TimeUnit.SECONDS).take(1)

        // Wrapping the observable in an unfailable timeout makes sure that we call the finish trip API.
        val observable = getRequestParameters(timeout, offlineTrip).toObservable()
                .takeUntil(until)
                .take(1)

        // Read once, when this method is called; null if no location is known.
        val fallback = positionsRepository.getLastKnownLocation()?.toEndTripRequest()
        // With a fallback, the Single always succeeds, using the fallback when nothing arrived in
        // time; without one, an empty result fails with NoSuchElementException and the trip is not
        // finished.
        return if (fallback != null) observable.single(fallback) else observable.singleOrError()
    }

    /**
     * If the scooter supports bluetooth communications, then the vitals callback will fire.
     * Otherwise, use only the latest known location.
     */
    private fun getRequestParameters(timeout: Long, offlineTrip: OfflineTrip): Single<EndTripRequest> =
            Single.create(RequestParametersOnSubscribe(this, offlineTrip, timeout))
}
