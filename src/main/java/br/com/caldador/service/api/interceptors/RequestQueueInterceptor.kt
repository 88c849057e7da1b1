/*
 * Passes each request on unchanged. When the host cannot be resolved, a request with a non-empty
 * X-Offline-Request header is stored through RequestQueueService before the exception is rethrown.
 * The caller sees the UnknownHostException whether or not the request was queued.
 */
package br.com.caldador.service.api.interceptors

import android.content.Context
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.service.RequestQueueService
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestQueueInterceptor(context: Context) : Interceptor {

    private val queueRepository = RequestQueueService(context)

    private val lock = Any()

    /**
     * Only UnknownHostException is caught, so other I/O errors propagate without queueing.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val offlineHeaderValue = request.header("X-Offline-Request")
        return try {
            return chain.proceed(request)
        } catch (e: UnknownHostException) {
            //we only want to proceed if the offline header exist (non null or with text )
            if (offlineHeaderValue == null || offlineHeaderValue.isEmpty()) {
                throw e
            }
            addRequestToQueue(request)
            throw e
        }
    }

    /**
     * The lock stops concurrent failures on this interceptor from adding to the queue at the same
     * time. The stored copy carries the failure time and the original headers serialized as Gson
     * JSON.
     */
    private fun addRequestToQueue(originalRequest: Request) {
        synchronized(lock) {
            val request = br.com.caldador.model.Request.from(originalRequest)
            request.timestamp = System.currentTimeMillis()
            request.headers = GsonInstanceHolder.getInstance().toJson(originalRequest.headers())
            queueRepository.add(request)
        }
    }

}
