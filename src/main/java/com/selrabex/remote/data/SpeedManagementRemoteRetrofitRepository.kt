/*
 * Reads speed-management data for a scooter code through GrowService and updates the normal-speed
 * setting, returning both results as RxJava Singles.
 */
package com.selrabex.remote.data

import com.selrabex.data.remote.SpeedManagementRemoteRepository
import com.selrabex.models.auth.UserProfileResponse
import com.selrabex.models.speedmanagement.SpeedManagementResponse
import com.selrabex.remote.GrowService
import com.selrabex.remote.extensions.enqueueSingleAndReturn
import com.selrabex.remote.request.SpeedManagementRequest
import io.reactivex.Single
import javax.inject.Inject

class SpeedManagementRemoteRetrofitRepository
@Inject constructor(private val growService: GrowService
) : SpeedManagementRemoteRepository {
    override fun getSpeedManagementInfo(scooterCode: String): Single<SpeedManagementResponse> {
        // scooterCode is sent as the label query parameter.
        return growService.getSpeedManagementInfo(scooterCode).enqueueSingleAndReturn()
    }

    override fun setNormalSpeed(isNormalSpeed: Boolean): Single<UserProfileResponse> {
        // The boolean is wrapped in SpeedManagementRequest to form the PUT body. The response is a
        // full UserProfileResponse rather than only the new setting.
        return growService.setNormalSpeed(SpeedManagementRequest(isNormalSpeed)).enqueueSingleAndReturn()
    }
}
