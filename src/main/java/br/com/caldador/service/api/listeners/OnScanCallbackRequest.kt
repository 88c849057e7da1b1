/*
 * Adapts a Retrofit JsonObject call to OnScanCallback, parsing success bodies into ScanResponse
 * and error bodies into ScanRequestError. An HTTP response that cannot become either one reports
 * scanRequestFailure(true). A transport error reports false, so the boolean tells whether the
 * server was reached.
 */
package br.com.caldador.service.api.listeners

import android.util.Log
import br.com.caldador.application.utils.JsonParser
import br.com.caldador.application.utils.Logger
import br.com.caldador.service.api.responses.ScanRequestError
import br.com.caldador.service.api.responses.ScanResponse
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnScanCallbackRequest(private val callback: OnScanCallback) : Callback<JsonObject> {

    override fun onResponse(
        call: Call<JsonObject>,
        response: Response<JsonObject>
    ) {
        // On 2xx, a missing body or one that does not parse as ScanResponse reports a failure
        // with hasReachedServer = true.
        if (response.isSuccessful) {
            Log.d("OnScanCallback", "responseBody=${response.body()}")
            response.body()?.let {
                JsonParser.parse(it, ScanResponse::class.java)
                    ?.also { response ->
                        callback.scanFoundSuccessfully(response)
                    }
                    ?: callback.scanRequestFailure(true)
            } ?: callback.scanRequestFailure(true)

        } else {

            // string() consumes the error body, so it is read only once here. A missing or
            // unparseable error body falls back to scanRequestFailure(true).
            response.errorBody()?.let {
                JsonParser.parse(it.string(), ScanRequestError::class.java)
                    ?.also { error ->
                        callback.scanRequestFailure(error)
                    }
                    ?: callback.scanRequestFailure(true)
            } ?: callback.scanRequestFailure(true)

            Logger.error(
                "OnScanCallback",
                "scan error statusCode={} body={}",
                response.code(),
                response.body()?.toString()
            )
        }
    }

    /**
     * No HTTP response exists on this path, so hasReachedServer is false.
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Logger.error("error on finish trip", t)
        callback.scanRequestFailure(false)
    }

}
