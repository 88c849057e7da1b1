/*
 * Forwards a named app event to the remote GrowService, tied to the trip in progress. It reads the
 * current trip and the logged-in user, adds fixed fields to the caller's map and posts it off the
 * calling thread. With no current trip, nothing is sent.
 */
package br.com.caldador.service.analytics.core

import android.os.AsyncTask

import br.com.caldador.service.OfflineTripService
import br.com.caldador.service.UsersService
import br.com.caldador.service.api.listeners.EmptyCallback

import com.selrabex.remote.GrowService

object CoreAnalytics {
    fun sendEvent(
        event: EventType,
        parameters: MutableMap<String, String>,
        offlineTripService: OfflineTripService,
        usersService: UsersService,
        growService: GrowService
    ) {
        val trip = offlineTripService.currentTrip()
        val user = usersService.loggedUser()

        if (trip != null) {
            val id = trip.id

            // These writes change the caller's map and overwrite any keys with the same names.
            parameters["platform"] = "Android"
            // No logged-in user, or a null email, gives an empty string.
            parameters["email"] = user?.email ?: ""
            parameters["event"] = event.name

            // The call is enqueued on a background thread, and EmptyCallback discards the response
            // or failure.
            AsyncTask.execute {
                growService.sendEvent(id, parameters).enqueue(EmptyCallback())
            }
        }
    }
}
