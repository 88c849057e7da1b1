/*
 * Loads the country code list from a bundled raw JSON resource and emits it through an RxJava
 * Single. getCountryCodes wraps getCountryCodeList, so the resource is read and parsed only when
 * the Single is subscribed. Gson turns the whole text into CountryCodeInfo objects.
 */
package com.selrabex.android.data

import android.content.Context
import br.com.caldador.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selrabex.data.local.GrowLocalRepository
import com.selrabex.models.register.CountryCodeInfo
import io.reactivex.Single
import java.io.IOException
import java.io.InputStream

class CountryCodesAndroidRepository(val context: Context) : GrowLocalRepository {
    override fun getCountryCodes(): Single<List<CountryCodeInfo>> {
        return Single.create { emitter -> emitter.onSuccess(getCountryCodeList()) }
    }

    private fun getCountryCodeList(): List<CountryCodeInfo> {
        val inputStream = context.resources.openRawResource(R.raw.countries)
        val inputString = inputStream.use { inputStreamToString(it) }
        val countryCodesListType = object : TypeToken<List<CountryCodeInfo>>() {}.type

        // If the read failed and the string is null, or the text is empty, Gson returns null and
        // the result falls back to an empty list.
        return Gson().fromJson(inputString, countryCodesListType) ?: emptyList()
    }

    private fun inputStreamToString(inputStream: InputStream): String? {
        return try {
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes, 0, bytes.size)
            String(bytes)
        } catch (e: IOException) {
            null
        }
    }
}
