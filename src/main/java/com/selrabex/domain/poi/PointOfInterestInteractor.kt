/*
 * Forwards a position and a search radius to PointOfInterestRepository and returns its result
 * unchanged.
 */
package com.selrabex.domain.poi

import com.selrabex.data.repository.PointOfInterestRepository
import com.selrabex.models.poi.PointOfInterest

import io.reactivex.Single

import javax.inject.Inject

class PointOfInterestInteractor @Inject constructor(
  private val pointOfInterestRepository: PointOfInterestRepository
) {

  /**
   * Returns the repository's whole list; any ordering or radius filtering happens in getClosest,
   * not here.
   */
  fun getClosestPointOfInterest(
    latitude: Double,
    longitude: Double,
    radiusInMeters: Int
  ): Single<List<PointOfInterest>> = pointOfInterestRepository
      .getClosest(latitude, longitude, radiusInMeters)
}
