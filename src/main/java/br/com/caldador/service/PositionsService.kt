/*
 * Records position points for a trip and sums them into a travelled distance, and also passes
 * last-known-position reads and writes through to PositionsRepository. add writes on the caller's
 * thread. clear and getDistance run on the AsyncTask executor, so the distance callback runs on a
 * background thread, not the caller's.
 */
package br.com.caldador.service

import android.content.Context
import android.os.AsyncTask

import br.com.caldador.application.AppDatabase
import br.com.caldador.model.AccuracyPosition
import br.com.caldador.model.Position
import br.com.caldador.repository.PositionsRepository
import br.com.caldador.repository.TripPathRepository

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

import javax.inject.Inject

class PositionsService @Inject constructor(context: Context) {
    private val database = AppDatabase.getInstance(context)
    private val pathRepository: TripPathRepository = database.tripPathRepository()
    private val positionRepository: PositionsRepository = PositionsRepository(context)

    fun add(tripId: String, latLng: LatLng, accuracy : Float) {
        val position = Position().apply {
            latitude = latLng.latitude
            longitude = latLng.longitude
            // timestamp is the moment of insertion on the device clock, not the time of the
            // location fix.
            timestamp = System.currentTimeMillis()
            this.tripId = tripId
            this.accuracy = accuracy
        }
        pathRepository.add(position)
    }

    fun clear(tripId: String) {
        AsyncTask.execute { pathRepository.clear(tripId) }
    }

    fun getDistance(tripId: String, callback: (distance: Double) -> Unit) {
        AsyncTask.execute {
            val positions = pathRepository.findByTripId(tripId)
            // The fold adds great-circle metres between each point and the next one, in the order
            // findByTripId returns them. With points A, B and C, the result is d(A,B)+d(B,C),
            // because the last point adds nothing. With zero or one point, the result is 0.0.
            val distance = positions.foldIndexed(0.0) { i, acc, position ->
                val nextIndex = i+1
                if (nextIndex < positions.size) {
                    val nextPosition = positions[nextIndex]
                    acc + SphericalUtil.computeDistanceBetween(LatLng(position.latitude, position.longitude), LatLng(nextPosition.latitude, nextPosition.longitude))
                } else {
                    acc
                }
            }

            callback(distance)
        }
    }

    fun saveLastKnownPosition(position: AccuracyPosition) {
        positionRepository.saveLastKnownPosition(position)
    }

    fun getLastKnownLocation(): AccuracyPosition? {
        return positionRepository.getLastKnownLocation()
    }
}
