/*
 * Exercises phone registration against a local BackendServer, starting from a signed-in rider.
 * Typing the code the server issued must finish with RESULT_OK. A wrong code must show the
 * server's error and, once the wait is over, offer a new code. A restarted server that no longer
 * knows the session must give its "Not signed in" answer on the phone field. Picking Mexico in
 * CountryCodeListActivity must fill the dial code with "+52". requestCode is the shared path from
 * phone entry to the code field.
 */
package com.selrabex.register

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import br.com.caldador.R
import com.google.android.material.textfield.TextInputLayout
import com.selrabex.TestDevice
import com.selrabex.TestDevice.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {

    private val server = BackendServer()

    @Before
    fun setUp() {
        server.start(8089)
        TestDevice.signIn(server)
    }

    @After
    fun tearDown() = server.stop()

    private fun requestCode(activity: Activity, phone: String) {
        // The screen is ready for a phone number once the dial code text is filled.
        idleUntil { activity.findViewById<TextView>(R.id.countryDialCodeTextView).text.isNotEmpty() }
        activity.findViewById<EditText>(R.id.phoneNumberTextInputEditText).setText(phone)
        activity.findViewById<View>(R.id.codeBySmsButton).performClick()
        // The code field exists only after the code request has been answered.
        idleUntil { activity.findViewById<View?>(R.id.codeTextInputLayout) != null }
    }

    @Test
    fun theCodeTheServerIssuedCompletesTheRegistration() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        requestCode(activity, "11987654321")
        // After the request the server's current user holds the phone, and the server can tell
        // which code it issued for it.
        val code = server.verificationCode(server.currentUser()!!.phone!!)!!

        activity.findViewById<EditText>(R.id.codeTextInputLayout).setText(code)
        // Entering the right code has to make the activity finish; the result code is checked
        // afterwards.
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aWrongCodeShowsTheServersError() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        requestCode(activity, "11987654321")
        // Guarantees a code that differs from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        val wrong = if (server.verificationCode(server.currentUser()!!.phone!!) == "000000") "111111" else "000000"

        activity.findViewById<EditText>(R.id.codeTextInputLayout).setText(wrong)
        val error = activity.findViewById<TextView>(R.id.codeErrorTextView)
        idleUntil { error.visibility == View.VISIBLE }

        assertEquals("The code is not valid", error.text.toString())
        assertTrue(!activity.isFinishing)

        // Once the wait is over, a new code is still on offer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91))
        // idleFor advances the main looper's clock by 91 s, so the delayed callbacks run without a
        // real wait.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sendCodeBySmsButton).visibility)
    }

    @Test
    fun aSessionTheBackendNoLongerKnowsGetsTheBackendsAnswer() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        idleUntil { activity.findViewById<TextView>(R.id.countryDialCodeTextView).text.isNotEmpty() }
        server.stop()
        // A fresh server on the same port has no session for the tokens stored by signIn, so the
        // request reaches a backend that refuses it.
        val stranger = BackendServer().apply { start(8089) }
        try {
            activity.findViewById<EditText>(R.id.phoneNumberTextInputEditText).setText("11987654321")
            activity.findViewById<View>(R.id.codeBySmsButton).performClick()
            val field = activity.findViewById<TextInputLayout>(R.id.phoneNumberTextInputLayout)
            idleUntil { field.error != null }

            assertTrue(field.error.toString(), field.error.toString().contains("Not signed in"))
        } finally {
            // Stopping in finally frees port 8089 even when the assertion fails.
            stranger.stop()
        }
    }

    @Test
    fun theCountryPickedFromTheListFillsTheDialCode() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        idleUntil { activity.findViewById<TextView>(R.id.countryDialCodeTextView).text.isNotEmpty() }
        activity.findViewById<View>(R.id.phoneCodeLayout).performClick()
        // Gives the intent and request code of the picker; its result is fed back below.
        val request = shadowOf(activity).nextStartedActivityForResult

        val list = Robolectric.buildActivity(CountryCodeListActivity::class.java, request.intent).setup().get()
        val recyclerView = list.findViewById<RecyclerView>(R.id.countryListRecyclerView)
        idleUntil { (recyclerView.adapter?.itemCount ?: 0) > 0 }
        recyclerView.measure(0, 0)
        // A 5000 px tall layout binds many rows at once, so "Mexico" can be found among the
        // children without scrolling.
        recyclerView.layout(0, 0, 1000, 5000)
        val mexico = (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.countryNameTextView).text == "Mexico" }
        mexico.performClick()
        assertTrue(list.isFinishing)

        // receiveResult delivers the picker's result code and intent to the register activity as
        // its activity result for that request.
        shadowOf(activity).receiveResult(request.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        idleUntil { activity.findViewById<TextView>(R.id.countryDialCodeTextView).text == "+52" }
        assertEquals("+52", activity.findViewById<TextView>(R.id.countryDialCodeTextView).text.toString())
    }
}
