/*
 * Runs NTP time synchronisation through TrueTimeRx, using the pool host, retry count and maximum
 * root delay from remote config. run() chooses a first initialisation or a re-sync depending on
 * whether TrueTime is already initialised. Either path completes empty when remote config turns
 * NTP off.
 */
package br.com.caldador.service

import br.com.caldador.application.extensions.ntpPoolHost
import br.com.caldador.application.extensions.ntpRetryCount
import br.com.caldador.application.extensions.rootDelay
import br.com.caldador.application.extensions.usesNtp
import br.com.caldador.repository.RemoteConfigRepository
import com.instacart.library.truetime.TrueTimeRx
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

internal class NtpSyncService : ApplicationForegroundService {

    override fun run(): Observable<Unit> {
        return if (TrueTimeRx.isInitialized()) {
            sync()
        } else {
            initializeNtp()
        }
    }

    private fun initializeNtp(): Observable<Unit> {

        val remoteConfig = RemoteConfigRepository.remoteConfig()
        if (!remoteConfig.usesNtp()) {
            return Observable.empty()
        }

        // Every result is mapped to Unit, and an error is replaced by one Unit emission, so
        // subscribers see success and failure the same way.
        return TrueTimeRx.build()
            .withRootDelayMax(remoteConfig.rootDelay())
            .withRetryCount(remoteConfig.ntpRetryCount())
            .initializeRx(remoteConfig.ntpPoolHost())
            .subscribeOn(Schedulers.io())
            .map { }
            .toObservable()
            .doOnError { }
            .onErrorReturn { }
    }

    private fun sync(): Observable<Unit> {

        val remoteConfig = RemoteConfigRepository.remoteConfig()
        if (!remoteConfig.usesNtp()) {
            return Observable.empty()
        }

        // Uses initializeNtp on an already-initialised TrueTime rather than initializeRx; output
        // and errors are flattened to Unit in the same way.
        return TrueTimeRx.build()
            .withRootDelayMax(remoteConfig.rootDelay())
            .withRetryCount(remoteConfig.ntpRetryCount())
            .initializeNtp(remoteConfig.ntpPoolHost())
            .subscribeOn(Schedulers.io())
            .map { }
            .toObservable()
            .doOnError { }
            .onErrorReturn { }
    }
}
