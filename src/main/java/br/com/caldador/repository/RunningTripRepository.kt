/*
 * Polls the offline trip service on Timer threads and passes each current trip to a callback. The
 * alert variant also limits how often an ongoing message is repeated, using
 * lastAlertPresentationDate, which all of its ticks share. Every scheduled task is kept so that
 * cancelTasks can stop them.
 */
package br.com.caldador.repository

import android.content.Context
import br.com.caldador.application.extensions.addingNtpDelta
import br.com.caldador.model.OfflineTrip
import br.com.caldador.service.OfflineTripService
import br.com.caldador.ui.fragment.TripAlertConfiguration
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class RunningTripRepository(context: Context) {

    companion object {
        private const val ALERT_UPDATES_DELAY = 5000L
        private const val ALERT_UPDATES_FETCH_INTERVAL = 5000L
        private const val ONGOING_MESSAGES_FALLBACK_INTERVAL_IN_SECONDS = 60L
    }

    private val offlineTripService = OfflineTripService(context)
    private val sessionRepository = SessionRepository(context)
    private var lastAlertPresentationDate: Date? = null
    private val timerTasks = ArrayList<TimerTask>()

    /**
     * Gives the milliseconds between repeated ongoing messages: the session's configured seconds
     * times 1000, or 60 * 1000 = 60000 when no time configuration is stored.
     */
    private fun getAlertUpdatesInterval(): Long {
        return (sessionRepository.getTimeConfiguration()
                ?.ongoingMessagesIntervalInSeconds ?: ONGOING_MESSAGES_FALLBACK_INTERVAL_IN_SECONDS) * 1000L
    }

    /**
     * Each call starts its own Timer, and a tick whose current trip is null calls nothing.
     */
    fun getTripUpdates(delay: Long, period: Long, callback: (OfflineTrip) -> Unit) {
        val timerTask = object : TimerTask() {
            override fun run() {
                val currentTrip = offlineTripService.currentTrip()
                currentTrip?.run {
                    callback(this)
                }
            }
        }
        Timer().schedule(timerTask, delay, period)
        timerTasks.add(timerTask)
    }

    fun getAlertUpdates(callback: (Pair<TripAlertConfiguration?, OfflineTrip>) -> Unit) {
        getTripUpdates(
                ALERT_UPDATES_DELAY,
                ALERT_UPDATES_FETCH_INTERVAL
        ) { updates: OfflineTrip ->
            val ongoingMessage = updates.ongoingMessage
            // The elvis branch runs only when there is no ongoing message, because run returns
            // Unit otherwise. Such ticks always deliver the trip with a null alert and leave the
            // last presentation date untouched.
            ongoingMessage?.run {
                if (lastAlertPresentationDate != null) {
                    with(Date().addingNtpDelta()) {
                        // Ticks come every 5000 ms, so with the 60000 ms fallback a message last
                        // shown at t=0 is skipped at t=60000 (not strictly greater) and passed on
                        // at t=65000. Skipped ticks invoke no callback at all.
                        if (this.time - lastAlertPresentationDate!!.time > getAlertUpdatesInterval()) {
                            lastAlertPresentationDate = Date().addingNtpDelta()
                            callback(Pair(ongoingMessage, updates))
                        }
                    }
                } else {
                    lastAlertPresentationDate = Date().addingNtpDelta()
                    callback(Pair(this, updates))
                }
            } ?: callback(Pair(null, updates))
        }
    }

    fun cancelTasks() {
        timerTasks.forEach { timerTask -> timerTask.cancel() }
    }

}
