/*
 * Contract for storing, clearing and listing positions by trip id.
 */
package br.com.caldador.repository

import br.com.caldador.model.Position

interface TripPathRepository {
    fun add(position: Position)
    fun clear(tripId: String)
    fun findByTripId(tripId: String): List<Position>
}
