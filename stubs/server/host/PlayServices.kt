// Stands in for what Google Play services gives the app on a device and Robolectric's device doesn't have:
// Robolectric shadows (named in a test's @Config(shadows)) for the fused location and the location settings
// check, answered from the device's own LocationManager, for the Firebase instance ID token, which Play
// services registers with Google's servers, and for the Google sign-out, which Play services does on a device.
package host

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

object PlayServices {

    private val locationManager get() = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)

    private fun lastLocation(): Location? = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

    /**
     * The fused location: the device's last GPS fix, then each new fix of its GPS provider, delivered to each request on
     * the looper it names until the request's callback is removed.
     */
    @Implements(FusedLocationProviderClient::class)
    class FusedClient {
        private val updates = HashMap<LocationCallback, LocationListener>()

        @Implementation
        fun getLastLocation(): Task<Location> = Tasks.forResult(lastLocation())

        @Implementation
        fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
            removeLocationUpdates(callback)
            val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
            updates[callback] = listener
            val on = looper ?: Looper.getMainLooper()
            lastLocation()?.let { Handler(on).post { listener.onLocationChanged(it) } }
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, on)
            return Tasks.forResult(null)
        }

        @Implementation
        fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
            updates.remove(callback)?.let { locationManager.removeUpdates(it) }
            return Tasks.forResult(null)
        }
    }

    /** The settings check: met while the GPS provider is on. */
    @Implements(SettingsClient::class)
    class Settings {
        @Implementation
        fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> =
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) Tasks.forResult(LocationSettingsResponse())
            else Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
    }

    /** The instance ID and its messaging token. */
    @Implements(FirebaseInstanceId::class)
    class InstanceId {
        @Implementation
        fun getInstanceId(): Task<InstanceIdResult> = Tasks.forResult(object : InstanceIdResult {
            override fun getId() = ID
            override fun getToken() = TOKEN
        })

        @Implementation
        fun getToken(): String = TOKEN

        private companion object {
            const val ID = "device-instance-id"
            const val TOKEN = "$ID:messaging-token"
        }
    }

    /** Google's sign-out: done at once. */
    @Implements(GoogleSignInClient::class)
    class SignIn {
        @Implementation
        fun signOut(): Task<Void> = Tasks.forResult(null)
    }
}
