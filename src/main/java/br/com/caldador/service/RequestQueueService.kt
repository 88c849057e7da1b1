/*
 * Wraps the requests table from AppDatabase. add logs the request as JSON and then stores it.
 * listAll and remove pass straight through. All three run on the caller's thread.
 */
package br.com.caldador.service

import android.content.Context
import android.util.Log

import br.com.caldador.application.AppDatabase
import br.com.caldador.model.Request
import br.com.caldador.repository.RequestsRepository

class RequestQueueService(context: Context) {
    private val queue: RequestsRepository = AppDatabase.getInstance(context).requestQueue()

    fun add(request: Request) {
        Log.d(TAG, "request=${request.asJson()} added")
        queue.add(request)
    }

    fun listAll(): List<Request> {
        return queue.listAll()
    }

    fun remove(request: Request) {
        queue.remove(request)
    }

    companion object {
        private const val TAG = "RequestQueueService"
    }
}
