/*
 * Turns the trip validation call into onResponse with the returned TripAlertConfiguration, or into
 * the no-argument onFailure. The Retrofit overrides delegate to these same-named overloads after
 * logging non-2xx responses and transport errors.
 */
package br.com.caldador.service.api.listeners

import android.util.Log
import br.com.caldador.application.utils.Logger
import br.com.caldador.ui.fragment.TripAlertConfiguration
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

interface OnTripValidationResponseCallback : Callback<TripAlertConfiguration> {
    override fun onResponse(call: Call<TripAlertConfiguration>, response: Response<TripAlertConfiguration>) {
        if (response.isSuccessful) {
            Log.d("OnTripFinishedCallback", "responseBody=${response.body()}")
            // A 2xx response with a null body calls onFailure() without logging.
            response.body()?.also {
                onResponse(it)
            }
                ?: onFailure()
        } else {
            Logger.error(
                OnTripValidationResponseCallback::class.java.simpleName,
                "trip validation response statusCode={} body={}",
                response.code(),
                response.body()?.toString()
            )
            onFailure()
        }
    }

    fun onResponse(configuration: TripAlertConfiguration)

    override fun onFailure(call: Call<TripAlertConfiguration>, t: Throwable) {
        Logger.error(
            OnTripValidationResponseCallback::class.java.simpleName,
            "Trip validation error", t
        )
        onFailure()
    }

    /**
     * Called for non-2xx responses, transport errors and a null 2xx body; no cause is passed.
     */
    fun onFailure()
}
