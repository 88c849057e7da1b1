// The start command's host (not a stand-in): runs the app under Robolectric as a device would (Device.kt),
// with the stand-in backend of stubs/server/backend on the port of the app's settings. It launches the
// launcher activity, lets the main looper run until the screen settles, prints the activity on screen and
// its visible texts and writes a PNG of it.
//
//   mvn -B -pl app -am package -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.user=signed-in]
//
// Options (system properties): start.user=signed-in stores a signed-in user on the device first;
// start.png (default target/start-screen.png); start.settle (seconds without a new screen once the
// launcher has routed on, default 5).
package host

import android.graphics.Bitmap
import android.graphics.Canvas
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {

    @Test
    fun start() {
        val server = BackendServer().start(8089)
        try {
            val app = RuntimeEnvironment.getApplication()
            if (System.getProperty("start.user") == "signed-in") Device.storeSignedInUser(app, server)
            val activity = Device.launch(app, (System.getProperty("start.settle") ?: "5").toLong() * 1000)

            println("Activity on screen: ${activity.javaClass.name}")
            println("Visible texts:")
            Device.texts(activity.window.decorView).forEach { println("  $it") }
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
                println("Dialog:")
                Device.texts(dialog.window!!.decorView).forEach { println("  $it") }
            }
            ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }

            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File(System.getProperty("start.png") ?: "target/start-screen.png").absoluteFile
            png.parentFile.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen: $png")
        } finally {
            server.stop()
        }
    }
}
