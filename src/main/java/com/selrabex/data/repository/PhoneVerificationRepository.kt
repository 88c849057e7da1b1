/*
 * Forwards both phone verification calls to the remote source. Each argument is passed through in
 * the same order, and each response is returned unchanged with no caching or mapping.
 */
package com.selrabex.data.repository

import com.selrabex.data.remote.PhoneVerificationRemoteRepository
import com.selrabex.models.register.PhoneValidationResponse
import io.reactivex.Single
import javax.inject.Inject

class PhoneVerificationRepository @Inject constructor(
    private val phoneVerificationRemoteRepository: PhoneVerificationRemoteRepository
) {

    fun validateVerificationCode(code: String): Single<PhoneValidationResponse> {
        return phoneVerificationRemoteRepository.validateVerificationCode(code)
    }

    fun requestVerificationCode(
        phoneNumber: String,
        countryCode: String,
        verificationMethod: String
    ): Single<PhoneValidationResponse> {
        // The phone number, country code and verification method reach the remote call exactly as
        // given, with no validation here.
        return phoneVerificationRemoteRepository.requestVerificationCode(
            phoneNumber,
            countryCode,
            verificationMethod
        )
    }
}
