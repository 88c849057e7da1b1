/*
 * Gives implementers a ready Retrofit callback that reduces a registration reply to two outcomes.
 * success receives the string read from the body's "token" field, and registrationFailed receives
 * a throwable for every other result.
 */
package br.com.caldador.service.api.listeners

import br.com.caldador.application.utils.Logger
import br.com.caldador.service.analytics.Analytics
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

interface RegisterUserCallback : Callback<JsonObject> {

    fun success(apiToken: String)

    fun registrationFailed(throwable: Throwable?)

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        registrationFailed(t)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            // A missing body or a missing "token" field leaves token null, and that counts as a
            // failure.
            val token = response.body()?.let {
                val tokenElement = it.get("token")
                tokenElement?.asString
            }
            if (token != null) {
                success(token)
            } else {
                registrationFailed(RuntimeException(""))
            }
        } else {
            // errorBody().string() consumes the stream, so the message is built once and reused
            // for both analytics and the log.
            val errorMessage = "RegisterUserCallback server error. statusCode=${response.code()} body=${response.errorBody()?.string()}"
            Analytics.logError("user_registration", errorMessage)
            Logger.error(errorMessage)

            registrationFailed(Exception())
        }
    }
}
