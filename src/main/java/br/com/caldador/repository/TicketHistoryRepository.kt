/*
 * Counts Zendesk support request updates for this device and wraps the SDK's ZendeskCallback style
 * in Kotlin lambdas that report failures as empty results.
 */
package br.com.caldador.repository

import br.com.caldador.model.TicketUpdates
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.support.Request
import zendesk.support.RequestProvider
import zendesk.support.RequestUpdates
import zendesk.support.Support

class TicketHistoryRepository {

    private val requestProvider = Support.INSTANCE.provider()?.requestProvider()

    /**
     * Fetches all requests first and ignores the list, then reports the size of the device's
     * request updates. An error at that step, or a missing provider, reports 0.
     */
    fun ticketUpdates(callback: (TicketUpdates) -> Unit) {
        requestProvider?.run {
            getAllRequests { this.getUpdatesForDevice { requestUpdates -> callback(TicketUpdates(requestUpdates?.requestUpdates?.size ?: 0)) } }
        } ?: callback(TicketUpdates(0))
    }

}

fun RequestProvider.getAllRequests(callback: (List<Request>) -> Unit) {
    // Null data and errors both become an empty list, so the callback never receives null.
    getAllRequests(object : ZendeskCallback<List<Request>>() {
        override fun onSuccess(data: List<Request>?) {
            callback(data.orEmpty())
        }

        override fun onError(error: ErrorResponse?) {
            callback(emptyList())
        }
    })
}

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
