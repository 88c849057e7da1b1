/*
 * Starts the user session at splash time, first waiting for a device position and then holding the
 * result back for a minimum time. It also exposes the stored user and API token fields.
 */
package br.com.caldador.repository

import android.util.Log
import br.com.caldador.application.extensions.initialLocationTimeout
import br.com.caldador.model.AccuracyPosition
import br.com.caldador.model.User
import br.com.caldador.service.StartSessionResponse
import br.com.caldador.service.UsersService
import br.com.caldador.service.tasks.LocationServiceTask
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashRepository @Inject constructor(
        private val usersService: UsersService,
        private val locationRepository: PositionsRepository,
        private val usersRepository: UsersRepository,
        private val locationService: LocationServiceTask
) {

    fun startSession(): Observable<StartSessionResponse> {
        val config = RemoteConfigRepository.remoteConfig()
        // A position is used only if one arrives within the remote-config timeout, and it is saved
        // as the last known position. Otherwise the stored position, or an empty one, is used.
        // That default is computed when startSession is called.
        val locationObservable: Observable<AccuracyPosition> = locationService
                .lastKnownLocation()
                .toObservable()
                .take(1)
                .take(config.initialLocationTimeout(), TimeUnit.MILLISECONDS)
                .doOnNext { position -> locationRepository.saveLastKnownPosition(position) }
                .defaultIfEmpty(locationRepository.getLastKnownLocation() ?: AccuracyPosition.empty())
        val startSessionObservable: Observable<StartSessionResponse> = usersService.startSession().toObservable()
        // The session request is subscribed only after the location stream emits, so it waits for
        // the position or its default.
        val startSessionAfterLocation = locationObservable.flatMap { startSessionObservable }

        // Zipping with a single 2500 ms interval tick holds the response back: one ready at 1100
        // ms is emitted at 2500 ms, and one ready at 3000 ms is emitted at 3000 ms.
        return Observables
                .zip(Observable.interval(2500, TimeUnit.MILLISECONDS).take(1), startSessionAfterLocation)
                .map { it.second }
                .take(1)
                .doOnError { Log.e(TAG, "Error on startSession request", it) }
    }

    fun loggedUser(): User? {
        return usersRepository.getCurrentUser()
    }

    fun apiToken(): String? {
        return usersRepository.getApiToken()?.token
    }

    fun refreshToken(): String? {
        return usersRepository.getApiToken()?.refreshToken
    }

    fun userId(): String? {
        return usersRepository.getApiToken()?.userId
    }

    companion object {
        internal val TAG = SplashRepository::class.java.simpleName
    }
}
