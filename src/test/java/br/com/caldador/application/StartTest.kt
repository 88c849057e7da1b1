/*
 * Runs the app's launch routing against an in-process BackendServer on port 8089, which is started
 * before each test and stopped after it. Most tests may first store a signed-in user through
 * Device, then launch the app with a 2000 wait and compare the class of the activity it lands on.
 * The last test builds the splash activity directly, keeps the backend down across a recreation,
 * and then drives the retry button.
 */
package br.com.caldador.application

import android.view.View
import backend.BackendServer
import br.com.caldador.R
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.SplashLoginActivity
import br.com.caldador.ui.activities.SplashScreenActivity
import com.selrabex.TestDevice.idleUntil
import com.selrabex.TestDevice.nextStarted
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start: the launcher, through GrowApplication and the session the backend opens, routes to its screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val server = BackendServer()
    /**
     * This is a getter rather than a stored value, so each use reads the application Robolectric
     * set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        // Every backend in this class, including the replacement in the third test, uses port
        // 8089, so the app reaches whichever server is running there.
        server.start(8089)
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    @Test
    fun `a new user goes from the launcher to the sign-in screen`() {
        assertEquals(SplashLoginActivity::class.java, Device.launch(app, 2000).javaClass)
    }

    @Test
    fun `a stored signed-in user goes to the home map`() {
        Device.storeSignedInUser(app, server)
        assertEquals(MapActivity::class.java, Device.launch(app, 2000).javaClass)
    }

    @Test
    fun `a stored user the backend does not know goes to the sign-in screen`() {
        Device.storeSignedInUser(app, server)
        // The second server takes over the same port once the first stops. The stored user was
        // registered only with the first server, so this one does not know it.
        val stranger = BackendServer()
        server.stop()
        stranger.start(8089)
        try {
            assertEquals(SplashLoginActivity::class.java, Device.launch(app, 2000).javaClass)
        } finally {
            // The finally stops the replacement even if the assertion fails, because the @After
            // stops only the original server.
            stranger.stop()
        }
    }

    @Test
    fun `a start screen recreated while the backend is down retries on its own button to the home map`() {
        Device.storeSignedInUser(app, server)
        // With the backend marked down, the start screen's session check cannot succeed, so it
        // shows its try-again button.
        server.down = true
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        idleUntil { splash.get().findViewById<View>(R.id.tryAgainButton).isShown }
        // Recreating the activity checks that the new instance shows the retry button again, not
        // only the first instance.
        splash.recreate()
        idleUntil { splash.get().findViewById<View>(R.id.tryAgainButton).isShown }

        server.down = false
        // With the backend back up, a click on the recreated screen's button must lead to the map;
        // nextStarted waits for a MapActivity start and its class name is compared.
        splash.get().findViewById<View>(R.id.tryAgainButton).performClick()
        assertEquals(MapActivity::class.java.name, nextStarted(MapActivity::class.java).component!!.className)
    }
}
