/*
 * Checks the device's location settings against a remotely configured request, and judges whether
 * the last known location is mocked. Both results go back through a caller-supplied
 * LocationSettingsListener and arrive asynchronously in the Play services Task callbacks.
 * checkLocationSettings builds a LocationRequest from getLocationConfiguration, which is keyed by
 * the current user's id. It then either reports GPS as enabled or opens the system resolution
 * dialog on the given activity. checkForMockLocation reports a mock only when the last fix is
 * flagged as coming from a mock provider and another installed app requests the mock-location
 * permission.
 */
package com.selrabex.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location

import androidx.fragment.app.FragmentActivity

import br.com.caldador.application.extensions.locationConfiguration
import br.com.caldador.repository.RemoteConfigRepository
import br.com.caldador.repository.UsersRepository
import br.com.caldador.service.tasks.LocationRequestConfiguration

import com.crashlytics.android.core.CrashlyticsCore
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

import javax.inject.Inject

class LocationManager @Inject constructor(
    private val context: Context,
    private val usersRepository: UsersRepository
) {

    /**
     * Within this class, onLocationSettingsChanged is called only with true; the outcome of the
     * resolution dialog reaches the activity, not this listener.
     */
    interface LocationSettingsListener {
        fun onLocationSettingsChanged(isGpsEnabled: Boolean)
        fun onMockedLocationFound(isMockedLocation: Boolean)
    }

    companion object {
        /**
         * The activity's onActivityResult must match this code to learn whether the user accepted
         * the settings change.
         */
        const val LOCATION_SETTINGS_REQUEST_CODE = 155
    }

    /**
     * Reads remote config on every call; when there is no API token, a null user id is passed to
     * locationConfiguration.
     */
    private fun getLocationConfiguration(): LocationRequestConfiguration {
        val remoteConfig = RemoteConfigRepository.remoteConfig()
        val apiToken = usersRepository.getApiToken()
        return remoteConfig.locationConfiguration(apiToken?.userId)
    }

    fun checkLocationSettings(
        activity: FragmentActivity,
        listener: LocationSettingsListener
    ) {
        val builder = LocationSettingsRequest.Builder()
        val locationRequest = LocationRequest.create().apply {
            // getLocationConfiguration runs once for the interval and again for the priority, so
            // remote config is read twice per check.
            interval = getLocationConfiguration().period
            priority = getLocationConfiguration().priority
        }
        builder.addLocationRequest(locationRequest)

        LocationServices.getSettingsClient(context)
            .checkLocationSettings(builder.build())
            .addOnCompleteListener { task ->
                try {
                    // getResult rethrows a failed task as ApiException, so the listener is called
                    // only when the settings already satisfy the request.
                    task.getResult(ApiException::class.java)
                    listener.onLocationSettingsChanged(isGpsEnabled = true)
                } catch (e: ApiException) {
                    // Only RESOLUTION_REQUIRED is handled; any other status code leaves the
                    // listener uncalled.
                    when (e.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            (e as ResolvableApiException)
                                .startResolutionForResult(activity, LOCATION_SETTINGS_REQUEST_CODE)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            // The resolution intent could not be sent; ignored
                        }
                    }
                }
            }
    }

    /**
     * lastLocation needs a location permission that lint cannot see being granted here, so callers
     * are expected to hold it.
     */
    @SuppressLint("MissingPermission")
    fun checkForMockLocation(listener: LocationSettingsListener) {
        // A current user whose email ends with this suffix is reported as not mocked, and the
        // location lookup is skipped; a null user or email falls through to the normal check.
        usersRepository.getCurrentUser()?.email?.let {
            if (it.endsWith("@staff.example")) {
                listener.onMockedLocationFound(isMockedLocation = false)
                return
            }
        }
        val fusedLocationClient: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)

        val locationResult = fusedLocationClient.lastLocation
        // A null last location (no fix yet) calls nothing; because && short-circuits, the package
        // scan runs only when the fix is flagged as mocked.
        locationResult.addOnSuccessListener { location: Location? ->
            location?.let { listener.onMockedLocationFound(isMockedLocation(it) && areThereMockPermissionApps(context.packageManager)) }
        }.addOnFailureListener {
            // A failed lookup is reported as not mocked.
            listener.onMockedLocationFound(isMockedLocation = false)
        }
    }

    private fun isMockedLocation(location: Location?): Boolean =
        location != null && location.isFromMockProvider

    /**
     * Walks every installed app's requested permissions and skips this app's own package; any
     * single match makes the result true.
     */
    private fun areThereMockPermissionApps(packageManager: PackageManager): Boolean {
        var count = 0
        val pkgAppsList = packageManager
            .getInstalledApplications(PackageManager.GET_META_DATA)
        for (applicationInfo in pkgAppsList) {
            try {
                val packageInfo = packageManager.getPackageInfo(
                    applicationInfo.packageName, PackageManager.GET_PERMISSIONS
                )
                // Get Permissions
                val requestedPermissions = packageInfo.requestedPermissions
                if (requestedPermissions != null) {
                    for (i in requestedPermissions.indices) {
                        if (requestedPermissions[i]
                            == "android.permission.ACCESS_MOCK_LOCATION"
                            && applicationInfo.packageName != context.packageName
                        ) {
                            count++
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // An app that disappears between listing and lookup is logged and skipped, not
                // counted.
                CrashlyticsCore.getInstance().logException(e)
            }
        }
        return count > 0
    }

}
