package br.com.caldador.application.extensions.rx

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

// Delays the subscription and invokes the callback on the given scheduler once the delay has elapsed
fun <T> Single<T>.delaySubscriptionWithCallback(time : Long, timeUnit: TimeUnit, scheduler: Scheduler = AndroidSchedulers.mainThread(), callback: () -> Unit): Single<T> {
    // The timer starts on each subscription, and take(1) runs the
    // callback once after the delay.
    return Single.defer<T> {
        val timerDisposable = Observable.interval(time, timeUnit)
                .take(1)
                .observeOn(scheduler)
                .doAfterNext{callback()}
                .subscribe()

        delaySubscription(time, timeUnit)
                .doOnDispose {
                    // Disposing the returned Single also cancels a callback that has not run yet.
                    timerDisposable.dispose()
                }
    }
}
