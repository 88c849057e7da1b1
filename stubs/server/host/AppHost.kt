// The start command's host (not a stand-in): runs the app under Robolectric as a device would, with the
// stand-in backend of stubs/server/backend on the port of the app's settings. It launches the launcher
// activity from the MAIN/LAUNCHER intent, starts each activity the app starts in turn, lets the main looper
// run until the screen settles, prints the activity on screen and its visible texts and writes a PNG of it.
//
//   mvn -B -f app/pom.xml test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.user=signed-in]
//
// Options (system properties): start.user=signed-in stores a signed-in user on the device first;
// start.png (default target/start-screen.png); start.settle (seconds without a new screen, default 8).
package host

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {

    @Test
    fun start() {
        val server = BackendServer().start(8089)
        try {
            val app = RuntimeEnvironment.getApplication()
            if (System.getProperty("start.user") == "signed-in") storeSignedInUser(app, server)
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
            launch.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val activity = settle(app, launch)
            report(activity)
        } finally {
            server.stop()
        }
    }

    /** The user the app keeps after a sign-in: its User (prefs USERS) and its ApiToken (prefs grin_data). */
    private fun storeSignedInUser(app: Application, server: BackendServer) {
        val account = server.signedInUser("Ana Souza", "ana.souza@example.com")
        app.getSharedPreferences("USERS", Context.MODE_PRIVATE).edit().putString("CURRENT_USER",
            """{"name":"${account.name}","email":"${account.email}","token":"${account.providerToken}","picture":"",""" +
                """"provider":"google","city":"${server.city.name}","country":"BR"}""").commit()
        app.getSharedPreferences("grin_data", Context.MODE_PRIVATE).edit().putString("class com.selrabex.models.auth.ApiToken",
            """{"userId":"${account.userId}","apiToken":"${account.apiToken}","refreshToken":"${account.refreshToken}"}""").commit()
    }

    /**
     * Runs the main looper in step with the clock and starts every activity the app starts, as the system
     * would, until no new screen has come for start.settle seconds (at most a minute).
     */
    @Suppress("UNCHECKED_CAST")
    private fun settle(app: Application, launch: Intent): Activity {
        val quiet = (System.getProperty("start.settle") ?: "8").toLong() * 1000
        val shown = mutableListOf<ActivityController<out Activity>>()
        var intent: Intent? = launch
        var lastChange = System.currentTimeMillis()
        val end = lastChange + 60_000
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - lastChange < quiet) {
            intent?.component?.let { component ->
                if (intent!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) shown.forEach { it.pause().stop().destroy() }.also { shown.clear() }
                else shown.lastOrNull()?.pause()?.stop()
                val type = Class.forName(component.className) as Class<Activity>
                shown += Robolectric.buildActivity(type, intent).setup()
                lastChange = System.currentTimeMillis()
            }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            intent = shadowOf(app).nextStartedActivity
            if (shown.last().get().isFinishing && intent == null && shown.size > 1) {
                shown.removeAt(shown.size - 1).pause().stop().destroy()
                shown.last().resume()
            }
        }
        return shown.last().get()
    }

    private fun report(activity: Activity) {
        println("Activity on screen: ${activity.javaClass.name}")
        println("Visible texts:")
        texts(activity.window.decorView).forEach { println("  $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("Dialog:")
            texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png") ?: "target/start-screen.png")
        png.absoluteFile.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
