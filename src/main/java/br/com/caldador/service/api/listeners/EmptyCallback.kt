/*
 * Retrofit callback that ignores every HTTP response, including non-2xx ones, and only logs
 * transport failures together with the request.
 */
package br.com.caldador.service.api.listeners

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmptyCallback<T> : Callback<T> {

    private val tag = EmptyCallback::class.java.simpleName

    override fun onResponse(call: Call<T>, response: Response<T>) {
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.e(tag, "failure on request=${call.request()}", t)
    }

}
