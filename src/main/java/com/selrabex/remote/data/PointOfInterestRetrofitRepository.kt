/*
 * Looks up points of interest near a coordinate through GrowService and returns them as an RxJava
 * Single of a list.
 */
package com.selrabex.remote.data

import com.selrabex.data.remote.PointOfInterestRemoteRepository
import com.selrabex.models.poi.PointOfInterest
import com.selrabex.remote.GrowService
import com.selrabex.remote.extensions.enqueueSingleAndReturn
import io.reactivex.Single
import javax.inject.Inject

class PointOfInterestRetrofitRepository
@Inject constructor(private val growService: GrowService
) : PointOfInterestRemoteRepository {

    override fun getClosest(latitude: Double, longitude: Double, radiusInMeters: Int): Single<List<PointOfInterest>> {
        // The arguments pass straight through as query parameters. Zero or negative radius values
        // are not checked here.
        return growService.getClosestPointOfInterest(latitude, longitude, radiusInMeters).enqueueSingleAndReturn()
    }
}
