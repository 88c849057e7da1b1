/*
 * Fetches a GeoJSON document from a caller-supplied URL and exposes the Retrofit call as a
 * Single<JsonObject>.
 */
package br.com.caldador.service

import com.google.gson.JsonObject
import com.selrabex.remote.GrowService
import com.selrabex.remote.extensions.enqueueSingleAndReturn
import io.reactivex.Single
import javax.inject.Inject

class GeoJsonService @Inject internal constructor(
    private val growService: GrowService
) {

    fun getGeoJSON(jsonUrl: String): Single<JsonObject> =
        growService.getGeoJSON(jsonUrl)
            .enqueueSingleAndReturn()

}
