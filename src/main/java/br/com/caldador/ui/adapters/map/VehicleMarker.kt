/*
 * Adapts a map Marker showing a vehicle to YellowMarker: the title reads and writes through to the
 * marker, and remove takes it off the map. The info view exists only when the vehicle reports a
 * battery level. Analytics logs a bike pin when the type matches Bike ignoring case, and a scooter
 * pin for any other type.
 */
package br.com.caldador.ui.adapters.map

import android.content.Context
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.ui.MarkerInfoView
import br.com.caldador.ui.title
import com.google.android.gms.maps.model.Marker
import com.selrabex.models.VehicleType
import com.selrabex.models.responses.Vehicle

class VehicleMarker(val marker: Marker, val vehicle: Vehicle) : YellowMarker() {

    var title: String
        get() {
            return this.marker.title
        }
        set(value) {
            marker.title = value
        }

    fun remove() {
        marker.remove()
    }

    override fun infoView(context: Context): MarkerInfoView? {
        vehicle.batteryLevel?.let {
            return MarkerInfoView(context, it.title(), null)
        }
        return null
    }

    override fun logAction(context: Context, mapContext: MapContext, analytics: Analytics){
        if (vehicle.type.toLowerCase() == VehicleType.Bike.name.toLowerCase()){
            analytics.logBikePinSelected(mapContext)
        } else{
            analytics.logScooterPinSelected(mapContext)
        }
    }
}
