package br.com.caldador.service.api.listeners

import br.com.caldador.application.utils.JsonParser
import com.google.gson.JsonObject
import com.selrabex.models.responses.TripResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

interface OnTripFoundCallback : Callback<JsonObject> {

    override fun onResponse(
        call: Call<JsonObject>,
        response: Response<JsonObject>
    ) {
        if (response.isSuccessful) {
            // Retry-After is read in seconds and converted to milliseconds. For example, "5" gives
            // 5000 ms, and a missing header gives 1 * 1000 = 1000 ms. A non-numeric value
            // throws NumberFormatException.
            val retryInThousandthOfSecond = ((response.headers()["retry-After"]?.toLong() ?: 1) * 1000)
            // A 2xx response with a null body calls failure.
            response.body()?.let {
                JsonParser.parse(it, TripResponse::class.java)?.also { trip ->
                    success(trip, retryInThousandthOfSecond)
                } ?: failure()
            } ?: failure()
        } else {
            failure()
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        failure()
    }

    fun success(trip: TripResponse, retryPeriod: Long)

    fun failure()

}
