/*
 * Turns a free-text search term into one latitude/longitude pair with the platform Geocoder and
 * emits it through a Single. The lookup runs when the Single is subscribed. A failed lookup or no
 * match yields the single pair (0.0, 0.0).
 */
package com.selrabex.android.data

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.selrabex.data.remote.GeocoderRemoteRepository
import io.reactivex.Single
import java.io.IOException
import java.util.Locale

class GeocoderAndroidRepository(context: Context) : GeocoderRemoteRepository {

    private val geocoder: Geocoder = Geocoder(context, Locale.getDefault())

    override fun geocode(searchTerm: String): Single<List<Pair<Double, Double>>> {
        return Single.create { emitter ->
            var places = emptyList<Address>()
            val unknownPoint = listOf(Pair(0.0, 0.0))
            try {
                // At most one match is requested; if either caught exception is thrown, places
                // stays empty and the no-match branch below runs.
                places = geocoder.getFromLocationName(searchTerm, 1)
            } catch (e: IOException) {
                emitter.onSuccess(unknownPoint)
            } catch (e: IllegalArgumentException) {
                emitter.onSuccess(unknownPoint)
            }

            if (places.isEmpty()) {
                emitter.onSuccess(unknownPoint)
            } else {
                // Only the first address's coordinates are used.
                val place = places[0]
                emitter.onSuccess(listOf(Pair(place.latitude, place.longitude)))
            }
        }
    }
}
