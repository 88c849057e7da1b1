/*
 * Defines the remote call that returns points of interest within a radius, in meters, around a
 * coordinate.
 */
package com.selrabex.data.remote

import com.selrabex.models.poi.PointOfInterest
import io.reactivex.Single

interface PointOfInterestRemoteRepository {
    fun getClosest(
        latitude: Double,
        longitude: Double,
        radiusInMeters: Int
    ): Single<List<PointOfInterest>>
}
