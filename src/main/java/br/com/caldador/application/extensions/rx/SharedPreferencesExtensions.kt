/*
 * Exposes SharedPreferences through the Reactive wrapper so that typed reads and writes become
 * Maybe and Single sources. Both defer the access until subscription, so it runs again on every
 * subscribe.
 */
package br.com.caldador.application.extensions.rx

import android.content.SharedPreferences
import br.com.caldador.application.extensions.get
import br.com.caldador.application.extensions.set
import io.reactivex.Maybe
import io.reactivex.Single

val SharedPreferences.rx: Reactive<SharedPreferences>
    get() = Reactive(this)

operator fun <T : Any> Reactive<SharedPreferences>.get(type : Class<T>): Maybe<T> = Maybe.defer {
    val value = value.get(type)
    // A null read completes empty instead of emitting.
    if (value != null) {
        Maybe.just(value)
    } else {
        Maybe.empty()
    }
}

fun <T> Reactive<SharedPreferences>.set(value: T, type: Class<T>): Single<T> = Single.defer {
    this.value.set(value, type)
    Single.just(value)
}
