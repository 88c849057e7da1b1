// The start command's host (not a stand-in): what a device does around the app under Robolectric, shared by
// AppHost and the launcher's tests. It launches the launcher activity from the MAIN/LAUNCHER intent, starts
// each activity the app starts in turn and runs the main looper in step with the clock until the screen
// settles; it can store a signed-in user on the device as the app keeps one after a sign-in, and the location
// the user allowed.
package host

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Account
import backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

object Device {

    /** The user the app keeps after a sign-in: its User (prefs USERS) and its ApiToken (prefs grin_data). */
    fun storeSignedInUser(app: Application, server: BackendServer): Account {
        val account = server.signedInUser("Ana Souza", "ana.souza@example.com")
        app.getSharedPreferences("USERS", Context.MODE_PRIVATE).edit().putString("CURRENT_USER",
            """{"name":"${account.name}","email":"${account.email}","token":"${account.providerToken}","picture":"null",""" +
                """"provider":"google","city":"${server.city.name}","country":"BR"}""").commit()
        app.getSharedPreferences("grin_data", Context.MODE_PRIVATE).edit().putString("class com.selrabex.models.auth.ApiToken",
            """{"userId":"${account.userId}","apiToken":"${account.apiToken}","refreshToken":"${account.refreshToken}"}""").commit()
        return account
    }

    /** The location the user allowed: the location permissions granted and the GPS on, with a fix at latitude, longitude. */
    fun locateAt(app: Application, latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude; it.accuracy = 5f })
    }

    /**
     * Starts the app as the launcher would and returns the activity on screen once the launcher activity has
     * routed on and no new activity has come for quietMillis (at most a minute).
     */
    fun launch(app: Application, quietMillis: Long): Activity {
        grantInstallPermissions(app)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        launch.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return settle(app, launch, quietMillis)
    }

    /** The installer grants the normal permissions the manifest asks for; the dangerous ones wait for the user. */
    private fun grantInstallPermissions(app: Application) {
        val normal = setOf("INTERNET", "ACCESS_NETWORK_STATE", "ACCESS_WIFI_STATE", "BLUETOOTH", "BLUETOOTH_ADMIN", "WAKE_LOCK",
            "FOREGROUND_SERVICE", "RECEIVE_BOOT_COMPLETED", "VIBRATE").map { "android.permission.$it" }
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        shadowOf(app).grantPermissions(*requested.filter { it in normal }.toTypedArray())
    }

    /** Runs the main looper in step with the clock and starts every activity the app starts, as the system would. */
    @Suppress("UNCHECKED_CAST")
    private fun settle(app: Application, launch: Intent, quietMillis: Long): Activity {
        val shown = mutableListOf<ActivityController<out Activity>>()
        var intent: Intent? = launch
        var lastChange = System.currentTimeMillis()
        val end = lastChange + 60_000
        while (System.currentTimeMillis() < end &&
            (shown.isEmpty() || shown.last().get().javaClass.name == launch.component!!.className ||
                System.currentTimeMillis() - lastChange < quietMillis)) {
            intent?.component?.let { component ->
                if (intent!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                    shown.forEach { it.pause().stop().destroy() }
                    shown.clear()
                } else shown.lastOrNull()?.pause()?.stop()
                shown += Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, intent).setup()
                lastChange = System.currentTimeMillis()
            }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Play services' screens (Google sign-in) run in Play services on a device, which isn't here.
            intent = shadowOf(app).nextStartedActivity?.takeUnless { it.component?.className?.startsWith("com.google.android.gms.") == true }
            if (intent == null && shown.size > 1 && shown.last().get().isFinishing) {
                shown.removeAt(shown.size - 1).pause().stop().destroy()
                shown.last().resume()
            }
        }
        return shown.last().get()
    }

    /** The texts of the views shown under view, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
