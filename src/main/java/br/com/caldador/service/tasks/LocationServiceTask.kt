/*
 * Wraps the fused location provider. It gives one-shot reads of the last location through a
 * callback or an RxJava Maybe, and continuous updates whose interval and priority come from remote
 * config for the current user. requestCurrentPosition saves each fresh position through
 * PositionsService, which is also the fallback when the provider has none. One PositionCallback is
 * kept between requestLocationUpdate and stopLocationUpdates.
 */
package br.com.caldador.service.tasks

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

import androidx.core.app.ActivityCompat

import br.com.caldador.application.extensions.locationConfiguration
import br.com.caldador.model.AccuracyPosition
import br.com.caldador.repository.RemoteConfigRepository
import br.com.caldador.repository.UsersRepository
import br.com.caldador.service.PositionsService
import br.com.caldador.service.tasks.callback.PositionCallback

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

class LocationServiceTask(private val context: Context,
                          private val userRepository: UsersRepository) {

    companion object {
        private const val TAG = "LocationServiceTask"
    }

    private val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    private val positionsService = PositionsService(context)
    private var positionCallback: PositionCallback? = null

    /**
     * Reads the remote config and the stored API token on each call. Without a token, the user id
     * passed on is null.
     */
    private fun getLocationConfiguration(): LocationRequestConfiguration {
        val remoteConfig = RemoteConfigRepository.remoteConfig()
        val apiToken = userRepository.getApiToken()
        return remoteConfig.locationConfiguration(apiToken?.userId)
    }

    fun getLastKnownLocation(): AccuracyPosition? {
        return positionsService.getLastKnownLocation()
    }

    /**
     * Does nothing, and never calls back, unless both fine and coarse permissions are granted.
     */
    fun safeRequestCurrentPosition(callback: Function1<AccuracyPosition, Unit>) {
        if (canAccessMyLocation()) {
            requestCurrentPosition(callback)
        }
    }

    fun requestCurrentPosition(callback: Function1<AccuracyPosition, Unit>? = null) {
        // Only the provider's last known location is read. No new fix is requested.
        val task = client.lastLocation
        task.addOnSuccessListener(object: OnSuccessListener<Location> {
            override fun onSuccess(location: Location?) {
                location?.let {
                    val accuratePosition = AccuracyPosition.from(it)
                    positionsService.saveLastKnownPosition(accuratePosition)

                    // invoke returns Unit, which is non-null whenever a callback exists, so this
                    // returns after one call. With no callback it falls through harmlessly.
                    callback?.invoke(accuratePosition)?.let { return }
                }
                // Reached when the provider had no location or no callback was given, so the
                // stored position is used instead.
                getLastKnownLocation()?.let {
                    callback?.invoke(it)
                }
            }
        })
    }

    fun lastKnownLocation(): Maybe<AccuracyPosition> {
        // Emits one position or completes empty. A missing fine-location permission, a null
        // location and a provider failure all end as empty, never as an error.
        return Maybe.create { maybe: MaybeEmitter<AccuracyPosition> ->
            val hasPermission = ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

            if (!hasPermission) {
                maybe.onComplete()
                return@create
            }

            var task: Task<Location>? = client.lastLocation

            task?.addOnSuccessListener(OnSuccessListener<Location> { location ->
                if (location != null) {
                    maybe.onSuccess(AccuracyPosition.from(location))
                } else {
                    maybe.onComplete()
                }
            })
            task?.addOnFailureListener(object: OnFailureListener {
                override fun onFailure(exception: Exception) {
                    maybe.onComplete()
                }
            })
            maybe.setCancellable { task = null }
        }
    }

    fun requestLocationUpdate(callback: Function1<AccuracyPosition, Unit>? = null) {
        if (canAccessMyLocation()) {
            val locationRequest = LocationRequest.create()
            // The interval and the priority each fetch the configuration separately, so remote
            // config is read twice.
            locationRequest.interval = getLocationConfiguration().period
            locationRequest.priority = getLocationConfiguration().priority

            // The callback is kept so stopLocationUpdates can unregister it. Updates continue
            // until stop is called.
            positionCallback = PositionCallback(callback)
            client.requestLocationUpdates(locationRequest, positionCallback, null)
        }
    }

    fun stopLocationUpdates() {
        if(positionCallback != null) client.removeLocationUpdates(positionCallback)
        positionCallback = null
    }

    fun canAccessMyLocation(): Boolean {
        val permissionFineResult = ActivityCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        val permissionCoarseResult = ActivityCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // Both permissions are required, so fine access alone returns false.
        return permissionFineResult && permissionCoarseResult
    }

}
