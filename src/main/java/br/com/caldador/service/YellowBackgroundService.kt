/*
 * Starts every injected ApplicationBackgroundService together on a new thread and keeps the
 * combined subscription.
 */
package br.com.caldador.service

import android.util.Log
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class YellowBackgroundService @Inject constructor(
    private val services: List<@JvmSuppressWildcards ApplicationBackgroundService>
) {
    private var servicesDisposable: Disposable? = null

    // region Public methods
    fun start() {
        // Each run's error is replaced by a single Unit and completion, so one failing service
        // doesn't end the others. combineLatest emits nothing until every service has emitted, and
        // the emitted values are ignored.
        val serviceRun: Observable<Unit> = Observable.combineLatest(
            services.map { it.run(). onErrorReturn {} },
            { }
        )
            .subscribeOn(Schedulers.newThread())

        servicesDisposable = serviceRun.subscribeBy(
            onNext = {
            },
            onError = {
                Log.d(TAG, "Error running services: $it")
            }
        )
    }
    // endregion

    companion object {
        private const val TAG = "YellowBackgroundService"
    }
}
