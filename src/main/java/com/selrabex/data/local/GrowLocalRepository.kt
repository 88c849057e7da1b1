/*
 * Declares a local source that supplies country code entries asynchronously.
 */
package com.selrabex.data.local

import com.selrabex.models.register.CountryCodeInfo
import io.reactivex.Single

interface GrowLocalRepository {
    fun getCountryCodes(): Single<List<CountryCodeInfo>>
}
