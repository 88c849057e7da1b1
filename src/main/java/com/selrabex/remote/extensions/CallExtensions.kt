package com.selrabex.remote.extensions

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Enqueues the call and emits its body. A non-2xx response fails with HttpException, so callers
 * can read its error body; a 2xx without a body fails with NullPointerException. Disposing
 * cancels the call. A Call runs once, so each subscription (a retry, a second subscriber) runs
 * its own clone of it, here and below.
 */
fun <T> Call<T>.enqueueSingleAndReturn(): Single<T> = Single.create { emitter ->
    val call = clone()
    emitter.setCancellable { call.cancel() }
    call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            when {
                !response.isSuccessful -> emitter.tryOnError(HttpException(response))
                body == null -> emitter.tryOnError(NullPointerException("empty body: ${call.request().url()}"))
                else -> emitter.onSuccess(body)
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            emitter.tryOnError(t)
        }
    })
}

/**
 * Completes on a 2xx response, whatever its body, and fails with HttpException otherwise.
 */
fun <T> Call<T>.enqueueCompletableAndReturn(): Completable = Completable.create { emitter ->
    val call = clone()
    emitter.setCancellable { call.cancel() }
    call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) emitter.onComplete() else emitter.tryOnError(HttpException(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            emitter.tryOnError(t)
        }
    })
}

/**
 * Emits the HTTP status code of any response, error codes included; fails only when no response
 * arrives.
 */
fun <T> Call<T>.enqueueSingleAndReturnResponseCode(): Single<Int> = Single.create { emitter ->
    val call = clone()
    emitter.setCancellable { call.cancel() }
    call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            emitter.onSuccess(response.code())
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            emitter.tryOnError(t)
        }
    })
}
