/*
 * Replays queued HTTP requests one after another on a background thread, then starts the draft
 * dispatcher. A request leaves the queue only on a successful response, so failed ones stay queued
 * for the next run.
 */
package br.com.caldador.service.tasks

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import br.com.caldador.model.Request
import br.com.caldador.service.RequestQueueService

import com.crashlytics.android.Crashlytics
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class RequestDispatcherTask(context: Context,
                            private val draftDispatcherTask: DraftDispatcherTask) : AsyncTask<Void, Void, Void>() {

    companion object {
        private const val TAG = "RequestDispatcherTask"
    }

    private val requestQueueService = RequestQueueService(context)

    override fun doInBackground(vararg params: Void?): Void? {
        try {
            val queue = requestQueueService.listAll()
            Log.d(TAG, "dispatching ${queue.size} requests..")

            // A new client is built for each run, with 10-second connect and read timeouts and
            // retry on connection failure.
            val client = OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build()

            queue.forEach { executeRequest(client, it) }

            // An AsyncTask runs only once, so each RequestDispatcherTask needs a fresh
            // DraftDispatcherTask.
            draftDispatcherTask.execute()

        } catch (error: Throwable) {
            // Any throwable, such as a network error on one request, skips the remaining requests
            // and the draft dispatch, and is only reported to Crashlytics.
            Crashlytics.logException(error)
        }

        return null
    }

    private fun executeRequest(client: OkHttpClient, request: Request) {
        val requestTraceId = request.asJson()

        val response =
                FirebasePerfOkHttpClient.execute(client.newCall(request.toExternalRequest()))

        // use closes the response, and isSuccessful means a 2xx status.
        response.use {
            Log.d(TAG, "response=$response request=$requestTraceId")

            if (response.isSuccessful) requestQueueService.remove(request)
        }
    }
}
