package br.com.caldador.repository

import br.com.caldador.model.TicketUpdates
import zendesk.support.Support

class TicketHistoryRepository {

    /**
     * This is null when the Support provider is unavailable.
     */
    private val requestProvider = Support.INSTANCE.provider()?.requestProvider()

    fun ticketUpdates(callback: (TicketUpdates) -> Unit) {
        requestProvider?.run {
            // The count is the size of requestUpdates. It is 0 when that list is null or there is
            // no provider.
            getAllRequests { this.getUpdatesForDevice { requestUpdates -> callback(TicketUpdates(updates = requestUpdates?.requestUpdates?.size ?: 0)) } }
        } ?: callback(TicketUpdates(updates = 0))
    }

}
