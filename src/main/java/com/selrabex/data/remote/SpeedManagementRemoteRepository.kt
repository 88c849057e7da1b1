/*
 * Defines the remote calls that read speed management info for a scooter code and that toggle
 * normal speed. The toggle answers with a user profile.
 */
package com.selrabex.data.remote

import com.selrabex.models.auth.UserProfileResponse
import com.selrabex.models.speedmanagement.SpeedManagementResponse
import io.reactivex.Single

interface SpeedManagementRemoteRepository {
    fun setNormalSpeed(isNormalSpeed: Boolean): Single<UserProfileResponse>
    fun getSpeedManagementInfo(scooterCode: String): Single<SpeedManagementResponse>
}
