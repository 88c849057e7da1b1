/*
 * Turns the Retrofit result of the unlock notification into success with the returned trip, or
 * into failure. Non-2xx responses and transport errors are logged before failure is called.
 */
package br.com.caldador.service.api.listeners

import br.com.caldador.application.utils.Logger
import com.selrabex.models.responses.TripResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

interface BluetoothUnlockConfirmationCallback : Callback<TripResponse> {
    override fun onResponse(call: Call<TripResponse>, response: Response<TripResponse>) {
        if (response.isSuccessful) {
            val trip = response.body()
            // A 2xx response with a null body calls failure without logging.
            trip?.run { success(this) } ?: failure()
        } else {
            Logger.error(BluetoothUnlockConfirmationCallback::class.java.simpleName, "error on notify unlock statusCode={}", response.code().toString())
            failure()
        }
    }

    override fun onFailure(call: Call<TripResponse>, t: Throwable) {
        Logger.error(BluetoothUnlockConfirmationCallback::class.java.simpleName, "error on notify unlock", t)
        failure()
    }

    fun success(trip: TripResponse)
    fun failure()
}
