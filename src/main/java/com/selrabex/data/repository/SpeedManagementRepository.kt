/*
 * Forwards speed management calls to the remote source without changing arguments or results. It
 * reads info for a scooter code and sets whether normal speed is on.
 */
package com.selrabex.data.repository

import com.selrabex.data.remote.SpeedManagementRemoteRepository
import com.selrabex.models.auth.UserProfileResponse
import com.selrabex.models.speedmanagement.SpeedManagementResponse
import io.reactivex.Single
import javax.inject.Inject

class SpeedManagementRepository @Inject constructor(
    private val speedManagementRemoteRepository: SpeedManagementRemoteRepository,
) {
    fun getSpeedManagementInfo(scooterCode: String): Single<SpeedManagementResponse> {
        return speedManagementRemoteRepository.getSpeedManagementInfo(scooterCode)
    }

    /**
     * Unlike the info lookup, this call answers with a user profile rather than a speed management
     * response.
     */
    fun setNormalSpeed(isNormalSpeed: Boolean): Single<UserProfileResponse> {
        return speedManagementRemoteRepository.setNormalSpeed(isNormalSpeed)
    }
}
