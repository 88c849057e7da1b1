/*
 * Forwards geocoding searches to the remote source and returns its coordinate pairs unchanged.
 */
package com.selrabex.data.repository

import com.selrabex.data.remote.GeocoderRemoteRepository
import io.reactivex.Single
import javax.inject.Inject

class GeocoderRepository @Inject constructor(
    private val remote: GeocoderRemoteRepository
){
    fun geocode(searchTerm: String): Single<List<Pair<Double, Double>>> {
        return remote.geocode(searchTerm)
    }
}
