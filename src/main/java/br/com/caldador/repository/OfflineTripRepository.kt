/*
 * Keeps at most one offline trip as JSON under a single key. addOrUpdate overwrites it,
 * currentTrip parses it back with the shared Gson instance, and delete removes it.
 */
package br.com.caldador.repository

import android.content.Context

import androidx.core.content.edit

import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.model.OfflineTrip

import javax.inject.Inject

class OfflineTripRepository @Inject constructor(context: Context) {
    private val sharedPreferences = context.getSharedPreferences("CURRENT_TRIP", Context.MODE_PRIVATE)

    fun addOrUpdate(trip: OfflineTrip) {
        // commit = true writes synchronously, so the trip is on disk before this call returns.
        sharedPreferences.edit(commit = true) {
            putString("TRIP", trip.asJson())
        }
    }

    fun currentTrip(): OfflineTrip? = sharedPreferences.getString("TRIP", "")
        ?.takeIf { it.isNotEmpty() }
        ?.let { GsonInstanceHolder.getInstance().fromJson(it, OfflineTrip::class.java) }

    fun delete() {
        sharedPreferences.edit { remove("TRIP") }
    }
}
