/*
 * Drives SpeedManagementActivity end to end against a local BackendServer that each test starts
 * and stops. start() builds the launch intent with a scanned code and a speed response of 15 and
 * 25. answerAndGetStarted() taps an answer button, waits for the get-started button and taps it.
 * The two tests then check the activity's result intent and the user flag the server holds.
 */
package com.selrabex.speedmanagement

import android.app.Activity
import android.content.Intent
import android.view.View
import backend.BackendServer
import br.com.caldador.R
import br.com.caldador.model.asJson
import com.selrabex.TestDevice
import com.selrabex.TestDevice.idleUntil
import com.selrabex.models.ScannedCode
import com.selrabex.models.speedmanagement.SpeedManagementResponse
import com.selrabex.models.speedmanagement.SpeedManagementStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpeedManagementActivityTest {

    private val server = BackendServer()

    @Before
    fun setUp() {
        // The server is started and the user signed in before every test, and tearDown stops it
        // after each one, so port 8089 is free for the next test.
        server.start(8089)
        TestDevice.signIn(server)
    }

    @After
    fun tearDown() = server.stop()

    /** The intent the map starts the screen with when the server asks for the safety speed. */
    private fun start(): Activity {
        // Each extra is keyed by the simple class name of its model and carries the model as JSON.
        // The response's 15 and 25 are the speeds the tests expect back for the no and yes
        // answers.
        val intent = Intent(RuntimeEnvironment.getApplication(), SpeedManagementActivity::class.java)
            .putExtra(ScannedCode::class.java.simpleName, ScannedCode("SC0001", true).asJson())
            .putExtra(SpeedManagementResponse::class.java.simpleName,
                SpeedManagementResponse(SpeedManagementStatus.SHOULD_USE_SAFETY_SPEED, 15, 25).asJson())
        // setup() runs the activity through create, start and resume, so its views exist when the
        // test clicks them.
        return Robolectric.buildActivity(SpeedManagementActivity::class.java, intent).setup().get()
    }

    private fun answerAndGetStarted(activity: Activity, answer: Int) {
        activity.findViewById<View>(answer).performClick()
        // The get-started button only appears after an answer, and findViewById gives null until
        // then, so the test waits before clicking it.
        idleUntil { activity.findViewById<View?>(R.id.getStartedButton) != null }
        activity.findViewById<View>(R.id.getStartedButton).performClick()
    }

    @Test
    fun aRiderWithEnoughRidesGetsTheNormalSpeedAndTheServerKeepsIt() {
        val activity = start()
        answerAndGetStarted(activity, R.id.askRidesYesButton)
        // The server learns the answer asynchronously, so the test idles until the current user's
        // normalSpeed flag turns true.
        idleUntil { server.currentUser()!!.normalSpeed }

        assertTrue(server.currentUser()!!.normalSpeed)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A yes answer returns 25, the second speed of the response, and hands back the scanned
        // code as the same JSON it was given.
        assertEquals(25, shadowOf(activity).resultIntent.getIntExtra(SpeedManagementActivity.VEHICLE_SPEED, 0))
        assertEquals(ScannedCode("SC0001", true).asJson(), shadowOf(activity).resultIntent.getStringExtra(ScannedCode::class.java.simpleName))
    }

    @Test
    fun aNewRiderGetsTheSafetySpeedAndNothingIsSent() {
        val activity = start()
        answerAndGetStarted(activity, R.id.askRidesNoButton)

        // A no answer returns 15, the first speed, and the server's flag stays false.
        assertEquals(15, shadowOf(activity).resultIntent.getIntExtra(SpeedManagementActivity.VEHICLE_SPEED, 0))
        assertFalse(server.currentUser()!!.normalSpeed)
    }
}
