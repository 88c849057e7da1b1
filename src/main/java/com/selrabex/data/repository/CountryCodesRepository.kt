/*
 * Returns the country code list by delegating to the local source, unchanged, as a Single.
 */
package com.selrabex.data.repository

import com.selrabex.data.local.GrowLocalRepository
import com.selrabex.models.register.CountryCodeInfo
import io.reactivex.Single
import javax.inject.Inject

class CountryCodesRepository @Inject constructor(
    private val local: GrowLocalRepository
) {
    fun getCountryCodes(): Single<List<CountryCodeInfo>> {
        return local.getCountryCodes()
    }
}
