/*
 * Defines the remote call that turns a search term into coordinate pairs.
 */
package com.selrabex.data.remote

import io.reactivex.Single

interface GeocoderRemoteRepository {
    fun geocode(searchTerm: String): Single<List<Pair<Double, Double>>>
}
