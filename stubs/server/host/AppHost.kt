// The start command's host (not a stand-in): runs the app under Robolectric as a device would (Device.kt),
// with the stand-in backend of stubs/server/backend on the port of the app's settings. It launches the
// launcher activity, lets the main looper run until the screen settles, prints the activity on screen, its
// visible texts and the markers on its map (GoogleMaps.kt stands in for the renderer) and writes a PNG of it.
//
//   mvn -B -pl app -am package -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.user=signed-in]
//
// Options (system properties): start.user=signed-in stores a signed-in user and its location on the device first;
// start.png (default target/start-screen.png); start.settle (seconds without a new screen once the
// launcher has routed on, default 5).
package host

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.google.android.gms.maps.model.LatLng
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
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [GoogleMaps.MapFragment::class, PlayServices.FusedClient::class])
class AppHost {

    @Test
    fun start() {
        val server = BackendServer().start(8089)
        try {
            val app = RuntimeEnvironment.getApplication()
            if (System.getProperty("start.user") == "signed-in") {
                Device.storeSignedInUser(app, server)
                Device.locateAt(app, server.city.latitude, server.city.longitude)
            }
            val activity = Device.launch(app, (System.getProperty("start.settle") ?: "5").toLong() * 1000)

            println("Activity on screen: ${activity.javaClass.name}")
            println("Visible texts:")
            Device.texts(activity.window.decorView).forEach { println("  $it") }
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
                println("Dialog:")
                Device.texts(dialog.window!!.decorView).forEach { println("  $it") }
            }
            ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
            (activity as? FragmentActivity)?.let { GoogleMaps.of(it) }?.markers?.filter { it["Visible"] == true }?.let { markers ->
                println("Markers on the map: ${markers.size}")
                markers.forEach { println("  ${it["Title"] ?: "marker"} at ${(it["Position"] as LatLng).let { p -> "%.5f,%.5f".format(p.latitude, p.longitude) }}") }
            }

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
