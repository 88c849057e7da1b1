/*
 * Implements PhoneVerificationRemoteRepository with two GrowService calls. The first asks the
 * server to send a code to a phone number, and the second checks a supplied code. Both return a
 * PhoneValidationResponse wrapped in a Single.
 */
package com.selrabex.remote.data

import com.selrabex.data.remote.PhoneVerificationRemoteRepository
import com.selrabex.models.register.PhoneValidationResponse
import com.selrabex.remote.GrowService
import com.selrabex.remote.extensions.enqueueSingleAndReturn
import io.reactivex.Single
import javax.inject.Inject

class PhoneVerificationRemoteRetrofitRepository
@Inject constructor(private val growService: GrowService
) : PhoneVerificationRemoteRepository {

    override fun requestVerificationCode(phoneNumber: String, countryCode: String, verificationMethod: String): Single<PhoneValidationResponse> {
        // The three values are sent in the body under these exact keys, so renaming a key changes
        // what goes over the wire.
        val params = HashMap<String, String>()
        params["phoneNumber"] = phoneNumber
        params["countryCode"] = countryCode
        params["verificationMethod"] = verificationMethod
        return growService.requestVerificationCode(params).enqueueSingleAndReturn()
    }

    override fun validateVerificationCode(code: String): Single<PhoneValidationResponse> {
        return growService.validateVerificationCode(code).enqueueSingleAndReturn()
    }
}
