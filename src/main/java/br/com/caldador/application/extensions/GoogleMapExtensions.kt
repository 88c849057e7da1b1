/*
 * Helpers for the map and its markers. One installs a click listener that centres the camera on
 * the tapped marker before notifying the caller. The others set a marker's icon and hide the
 * marker when no usable icon is given.
 */
package br.com.caldador.application.extensions

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * duration is in milliseconds. The callback runs only when the animation finishes; if it is
 * cancelled, onCancel does nothing and the callback is skipped.
 */
fun GoogleMap.setOnMarkerClickAndMovedListener(duration: Int = 300, callback: (Marker) -> Unit) {
    return setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
        override fun onMarkerClick(marker: Marker): Boolean {
            // moves the camera to the marker before handing it to the callback
            animateCamera(CameraUpdateFactory.newLatLng(marker.position), duration, object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    callback(marker)
                }

                override fun onCancel() {}
            })
            // Returning true consumes the click, so the map's default marker handling does not
            // run.
            return true
        }
    })
}

/**
 * A null descriptor hides the marker.
 */
fun MarkerOptions.setIconOrHideIfEmpty(bitmapDescriptor: BitmapDescriptor?) {
    bitmapDescriptor?.let {
        if (icon(it) == null)
            visible(false)
    } ?: visible(false)
}

/**
 * A null descriptor, or one that setIcon rejects with IllegalArgumentException, leaves the marker
 * hidden.
 */
fun Marker.setIconOrHideIfEmpty(bitmapDescriptor: BitmapDescriptor?) {
    try {
        bitmapDescriptor?.let(this::setIcon) ?: kotlin.run { isVisible = false }
    } catch (e: IllegalArgumentException) {
        isVisible = false
    }
}
