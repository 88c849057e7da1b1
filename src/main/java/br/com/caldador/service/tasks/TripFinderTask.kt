/*
 * Polls for a trip. Each time a Timer runs this task, TripsService looks up the trip id and
 * reports through the callback.
 */
package br.com.caldador.service.tasks

import br.com.caldador.service.TripsService
import br.com.caldador.service.api.listeners.OnTripFoundCallback

import java.util.TimerTask

class TripFinderTask(private val tripsService: TripsService,
                     private val tripId: String,
                     private val callback: OnTripFoundCallback) : TimerTask() {

    companion object {
        /**
         * The same 5-second retry period, in milliseconds and in seconds.
         */
        const val DEFAULT_RETRY_PERIOD = 5000L
        const val DEFAULT_RETRY_PERIOD_IN_SECONDS = 5L
    }

    override fun run() {
        tripsService.findTripById(tripId, callback)
    }
}
