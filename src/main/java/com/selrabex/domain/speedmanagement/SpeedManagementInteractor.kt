/*
 * Forwards speed-management calls to SpeedManagementRepository and returns its Singles unchanged.
 * Reading is done per scooter code, while setNormalSpeed takes no scooter and answers with a
 * UserProfileResponse.
 */
package com.selrabex.domain.speedmanagement

import com.selrabex.data.repository.SpeedManagementRepository
import com.selrabex.models.auth.UserProfileResponse
import com.selrabex.models.speedmanagement.SpeedManagementResponse

import io.reactivex.Single

import javax.inject.Inject

class SpeedManagementInteractor @Inject constructor(
    private val speedManagementRepository: SpeedManagementRepository
) {

    fun getSpeedManagementInfo(scooterCode: String): Single<SpeedManagementResponse> {
        return speedManagementRepository.getSpeedManagementInfo(scooterCode)
    }

    fun setNormalSpeed(isNormalSpeed: Boolean): Single<UserProfileResponse> {
        return speedManagementRepository.setNormalSpeed(isNormalSpeed)
    }
}
