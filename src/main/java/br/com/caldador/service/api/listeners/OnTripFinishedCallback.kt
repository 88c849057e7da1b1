/*
 * Converts the finish-trip call into tripFinishedSuccessfully with a TripResponse parsed from the
 * JSON body, or into failure. Non-2xx responses are logged with their status code, and transport
 * errors with the throwable, before failure is called. Implementers get only the signal, not the
 * cause.
 */
package br.com.caldador.service.api.listeners

import android.util.Log
import br.com.caldador.application.utils.JsonParser
import br.com.caldador.application.utils.Logger
import com.google.gson.JsonObject
import com.selrabex.models.responses.TripResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

interface OnTripFinishedCallback : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // On 2xx, a null body or one that fails to parse as TripResponse calls failure().
        if (response.isSuccessful) {
            Log.d("OnTripFinishedCallback", "responseBody=${response.body()}")
            response.body()?.let {
                JsonParser.parse(it, TripResponse::class.java)
                    ?.also { trip ->
                        tripFinishedSuccessfully(trip)
                    } ?: failure()
            } ?: failure()
        } else {
            Logger.error(
                "OnTripFinishedCallback",
                "failure on finish trip statusCode={} body={}",
                response.code(),
                response.body()?.toString()
            )
            failure()
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Logger.error("error on finish trip", t)
        failure()
    }

    /**
     * Receives the trip parsed from a 2xx response body.
     */
    fun tripFinishedSuccessfully(trip: TripResponse)

    /**
     * Called for non-2xx responses, transport errors, and 2xx bodies that are null or do not
     * parse.
     */
    fun failure()

}
