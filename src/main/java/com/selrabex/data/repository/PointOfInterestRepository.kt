/*
 * Looks up points of interest near a coordinate by delegating to the remote source. The radius, in
 * meters, and the latitude and longitude are passed through unchecked.
 */
package com.selrabex.data.repository

import com.selrabex.data.remote.PointOfInterestRemoteRepository
import com.selrabex.models.poi.PointOfInterest
import io.reactivex.Single
import javax.inject.Inject

class PointOfInterestRepository @Inject constructor(
    private val pointOfInterestRemoteRepository: PointOfInterestRemoteRepository,
) {
    fun getClosest(
        latitude: Double,
        longitude: Double,
        radiusInMeters: Int
    ): Single<List<PointOfInterest>> {
        return pointOfInterestRemoteRepository.getClosest(latitude, longitude, radiusInMeters)
    }
}
