/*
 * Applies one fixed setup to a GoogleMap: the app's raw-resource style is loaded, tilt, rotation,
 * the toolbar, the my-location button and the building, traffic and indoor layers are turned off,
 * the compass is on, and the my-location dot is shown.
 */
package br.com.caldador.application.utils

import android.content.Context

import br.com.caldador.R

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions

object YellowMap {
    const val DEFAULT_ZOOM = 16.5f

    fun setDefaultConfiguration(context: Context, map: GoogleMap) {
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.google_maps_style))
        map.uiSettings.isTiltGesturesEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isCompassEnabled = true
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.isBuildingsEnabled = false
        map.isTrafficEnabled = false
        map.isIndoorEnabled = false
        // Location permission must already be granted when this runs, or the Maps SDK throws
        // SecurityException.
        map.isMyLocationEnabled = true
    }
}
