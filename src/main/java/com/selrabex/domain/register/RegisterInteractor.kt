/*
 * Groups the registration steps behind one injected class. Country codes come from
 * CountryCodesRepository, and both phone verification calls go to PhoneVerificationRepository.
 * Each method returns the repository's Single as is, so threading and error handling are left to
 * whoever subscribes.
 */
package com.selrabex.domain.register

import com.selrabex.data.repository.CountryCodesRepository
import com.selrabex.data.repository.PhoneVerificationRepository
import com.selrabex.models.register.CountryCodeInfo
import com.selrabex.models.register.PhoneValidationResponse

import io.reactivex.Single

import javax.inject.Inject

class RegisterInteractor @Inject constructor(
    private val countryCodesRepository: CountryCodesRepository,
    private val phoneVerificationRepository: PhoneVerificationRepository
) {

    fun getCountryCodes(): Single<List<CountryCodeInfo>> {
        return countryCodesRepository.getCountryCodes()
    }

    fun requestVerificationCode(phoneNumber: String, countryCode: String, verificationMethod: String): Single<PhoneValidationResponse> {
        return phoneVerificationRepository.requestVerificationCode(phoneNumber, countryCode, verificationMethod)
    }

    /**
     * Only the code is passed on; this class keeps no phone number or country from
     * requestVerificationCode.
     */
    fun validateVerificationCode(code: String): Single<PhoneValidationResponse> {
        return phoneVerificationRepository.validateVerificationCode(code)
    }
}
