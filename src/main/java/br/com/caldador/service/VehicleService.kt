/*
 * Supplies map data: the vehicles inside the visible map area, and the details shown for a tapped
 * marker. Both go through growService, with URLs taken from sessionRepository. Marker details are
 * fetched remotely only for vehicle markers. POI markers return the details they already hold, and
 * any other marker type produces an error Single.
 */
package br.com.caldador.service

import android.content.Context

import br.com.caldador.repository.SessionRepository
import br.com.caldador.ui.adapters.map.PoiMarker
import br.com.caldador.ui.adapters.map.VehicleMarker
import br.com.caldador.ui.adapters.map.YellowMarker

import com.google.android.gms.maps.model.VisibleRegion
import com.selrabex.models.markers.MarkerDetailsConfiguration
import com.selrabex.models.responses.VehicleList
import com.selrabex.remote.GrowService
import com.selrabex.remote.extensions.enqueueSingleAndReturn

import io.reactivex.Single

import java.net.URLEncoder

import javax.inject.Inject

class VehicleService @Inject constructor(context: Context,
                               private val growService: GrowService) {
    private val sessionRepository = SessionRepository(context)

    /**
     * Passes two opposite corners of the visible area as strings: near-right latitude, near-right
     * longitude, far-left latitude, far-left longitude, in that order.
     */
    fun vehiclesAround(visibleRegion: VisibleRegion): Single<VehicleList> {
        val url = sessionRepository.vehiclesUrl()
        return growService.getBikesFromUrl(
                url,
                visibleRegion.nearRight.latitude.toString(),
                visibleRegion.nearRight.longitude.toString(),
                visibleRegion.farLeft.latitude.toString(),
                visibleRegion.farLeft.longitude.toString()
        ).enqueueSingleAndReturn()
    }

    fun markerDetails(marker: YellowMarker): Single<MarkerDetailsConfiguration> {
        return when(marker) {
            is VehicleMarker -> {
                // The id is form-encoded before being placed in the path, so characters such as
                // spaces or '/' cannot alter the URL, e.g. "a b" becomes "a+b".
                val vehicleId = URLEncoder.encode(marker.vehicle.id, "utf-8")
                val url = sessionRepository.markerDetailsUrl() + "/$vehicleId"
                growService.markerDetails(url).enqueueSingleAndReturn()
            }
            is PoiMarker -> Single.just(marker.details)
            else -> Single.error(Exception())
        }
    }
}
