/*
 * Turns the Retrofit result of a yellow pay request into callbacks on the wrapped
 * OnYellowPayCallback. A success body parsed as YellowPayResponse goes to onYellowPaySuccess. An
 * error body parsed as YellowPayRequestError goes to onYellowPayFailure. Any reply or transport
 * failure that cannot be parsed gets YellowPayRequestError.default(), so the caller is still told
 * the request failed.
 */
package br.com.caldador.service.api.listeners

import android.util.Log
import br.com.caldador.application.utils.JsonParser
import br.com.caldador.application.utils.Logger
import br.com.caldador.service.api.responses.YellowPayRequestError
import br.com.caldador.service.api.responses.YellowPayResponse
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnYellowPayCallbackRequest(private val callback: OnYellowPayCallback) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            Log.d("YellowPayRequest", "responseBody=${response.body()}")
            // A null success body, or one that parses to null, gets the default error.
            response.body()?.let {
                JsonParser.parse<YellowPayResponse>(it, YellowPayResponse::class.java)?.let {
                    callback.onYellowPaySuccess(it)
                }
            } ?: callback.onYellowPayFailure(YellowPayRequestError.default())
        } else {
            // The inner let yields true only when an error body exists and parses. A missing or
            // unparseable body leaves the condition unmet, and the default error is sent instead.
            if (response.errorBody()?.let { body ->
                    JsonParser.parse<YellowPayRequestError>(body.string(),
                        YellowPayRequestError::class.java)?.let {
                        callback.onYellowPayFailure(it)
                        true
                    }
                } != true) {
                callback.onYellowPayFailure(YellowPayRequestError.default())
            }
            Logger.error("YellowPayRequest", "error on yellow pay response parse", response.code(), response.body()?.toString())
        }
    }

    /**
     * Network errors and cancelled calls arrive here rather than in onResponse, so they get the
     * default error after logging.
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Logger.error("YellowPayRequest", "error on yellow pay post", t)
        callback.onYellowPayFailure(YellowPayRequestError.default())
    }
}
