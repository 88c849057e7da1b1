package br.com.caldador.repository

import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.support.Request
import zendesk.support.RequestProvider
import zendesk.support.RequestUpdates

/**
 * Failures reach the callback as an empty list, so callers cannot tell an error from having no
 * requests.
 */
fun RequestProvider.getAllRequests(callback: (List<Request>) -> Unit) {
    getAllRequests(object : ZendeskCallback<List<Request>>() {
        override fun onSuccess(data: List<Request>?) {
            callback(data.orEmpty())
        }

        override fun onError(error: ErrorResponse?) {
            callback(emptyList())
        }
    })
}

/**
 * Failures reach the callback as null, the same value a success with no data gives.
 */
fun RequestProvider.getUpdatesForDevice(callback: (RequestUpdates?) -> Unit) {
    getUpdatesForDevice(object : ZendeskCallback<RequestUpdates>() {
        override fun onSuccess(data: RequestUpdates?) {
            callback(data)
        }

        override fun onError(error: ErrorResponse?) {
            callback(null)
        }
    })
}
