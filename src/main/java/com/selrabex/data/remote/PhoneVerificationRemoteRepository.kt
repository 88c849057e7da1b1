/*
 * Defines the two remote phone verification calls. One requests a code for a number, country code
 * and method. The other validates a received code.
 */
package com.selrabex.data.remote

import com.selrabex.models.register.PhoneValidationResponse
import io.reactivex.Single

interface PhoneVerificationRemoteRepository {
    fun requestVerificationCode(
        phoneNumber: String,
        countryCode: String,
        verificationMethod: String
    ): Single<PhoneValidationResponse>

    fun validateVerificationCode(code: String): Single<PhoneValidationResponse>
}
