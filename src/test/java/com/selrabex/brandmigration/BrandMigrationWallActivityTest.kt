/*
 * Checks that setting remote config's yellow_migration_wall to true sends a signed-in rider from
 * the splash screen to BrandMigrationWallActivity. That activity must load its migration page,
 * show a header with the rider's name, and open the download link when its button is clicked. The
 * override is applied on top of the app's XML defaults before launch and reset in tearDown.
 */
package com.selrabex.brandmigration

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import backend.BackendServer
import br.com.caldador.R
import br.com.caldador.repository.RemoteConfigRepository
import br.com.caldador.ui.activities.SplashScreenActivity
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.selrabex.TestDevice
import com.selrabex.TestDevice.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrandMigrationWallActivityTest {

    private val server = BackendServer()

    @Before
    fun setUp() {
        // The fixed port 8089 means a server must be stopped before another test can start one on
        // the same port.
        server.start(8089)
    }

    /** Remote config outlives the test in this process: the flag goes back to its default for the tests after. */
    @After
    fun tearDown() {
        val restored = RemoteConfigRepository.remoteConfig().setDefaultsAsync(R.xml.remote_config_defaults)
        idleUntil { restored.isComplete }
        server.stop()
    }

    @Test
    fun theLauncherShowsTheMigrationWallWithItsDownloadButtonWhenRemoteConfigAsksForIt() {
        val rider = TestDevice.signIn(server)
        val app = RuntimeEnvironment.getApplication()
        // Adding a pair to the parsed map replaces only that key, so every other remote config
        // value keeps its XML default.
        val defaults = DefaultsXmlParser.getDefaultsFromXml(app, R.xml.remote_config_defaults) + ("yellow_migration_wall" to "true")
        val applied = RemoteConfigRepository.remoteConfig().setDefaultsAsync(defaults)
        // setDefaultsAsync gives a Task; the splash is launched only once it completes, so the
        // splash reads the new flag value.
        idleUntil { applied.isComplete }

        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == BrandMigrationWallActivity::class.java.name }
        // The wall is built from the intent the splash started, so it receives whatever extras the
        // splash put there.
        val wall = Robolectric.buildActivity(BrandMigrationWallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        assertEquals("https://www.company.example/migration/", shadowOf(wall.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        val header = wall.findViewById<View>(R.id.userHeader)
        assertEquals(View.VISIBLE, header.visibility)
        assertEquals(rider.name, header.findViewById<TextView>(R.id.title).text.toString())
        val download = wall.findViewById<TextView>(R.id.downloadAppButton)
        assertEquals(wall.getString(R.string.brand_migration_wall_download_app), download.text.toString())
        download.performClick()
        // The click must start an activity whose data string is the download link.
        assertEquals("https://link.example/app-download", shadowOf(wall).nextStartedActivity.dataString)
    }
}
