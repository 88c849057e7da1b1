/*
 * Signs in on the sign-in screen and checks which screen the new session leads to, as well as what
 * the backend and the shared preferences hold afterwards. signIn grants location, fakes a GPS fix,
 * builds the screen, takes the Google sign-in request it starts, answers it with an account, and
 * waits for the next screen. The tests set backend state before calling signIn and compare the
 * screen class it returns. The others drive the permission-denied path, the terms and privacy
 * links, and StartSessionCallback with a session that has no menu items.
 */
package br.com.caldador.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.WindowManager
import android.widget.TextView
import backend.BackendServer
import br.com.caldador.R
import br.com.caldador.model.MenuItem
import br.com.caldador.repository.SessionRepository
import br.com.caldador.service.api.listeners.StartSessionCallback
import br.com.caldador.service.api.responses.MessageType
import br.com.caldador.service.api.responses.SessionResponse
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.RunningActivity
import br.com.caldador.ui.activities.SplashLoginActivity
import br.com.caldador.ui.activities.WebViewActivity
import br.com.caldador.ui.activities.webview.URLRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.selrabex.TestDevice
import com.selrabex.TestDevice.idleUntil
import com.selrabex.register.RegisterActivity
import host.PlayServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Response
import java.lang.reflect.Proxy

/**
 * Signing in: the Google sign-in result the sign-in screen gets back, the app's login against the stand-in
 * backend, and the screen the session leads to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServices.FusedClient::class, PlayServices.Settings::class])
class SignInTest {

    /**
     * A fresh server for each test instance, started before and stopped after each test on port
     * 8089.
     */
    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        server.start(8089)
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    /** Comes back from Google sign-in with an account on the sign-in screen and returns the screen it starts. */
    private fun signIn(): String {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        // GPS is enabled and given a fix with 5 m accuracy at the server's city before the sign-in
        // screen is built.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = server.city.latitude
            longitude = server.city.longitude
            accuracy = 5f
        })
        val login = Robolectric.buildActivity(SplashLoginActivity::class.java).setup().get()
        // The sign-in screen starts the Google sign-in for a result; that request must use request
        // code 9001.
        val google = shadowOf(login).nextStartedActivityForResult
        assertEquals(9001, google.requestCode)
        // Takes another started activity off Robolectric's queue, so the one read after sign-in is
        // the screen the session leads to.
        shadowOf(login).nextStartedActivity

        // The account is built from JSON with an id token that the backend must record as the
        // user's provider token.
        val account = GoogleSignInAccount.zaa("""{"tokenId":"google-id-token-4821","email":"bia.lima@example.com",""" +
            """"displayName":"Bia Lima","expirationTime":"4102444800","obfuscatedIdentifier":"bia","grantedScopes":["email"]}""")
        // The account comes back with RESULT_OK under the "googleSignInAccount" extra, answering
        // the same intent the screen started.
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        var next: Intent? = null
        // The sign-in continues asynchronously, so the test polls until the screen starts
        // something and keeps that intent in next.
        idleUntil { next = shadowOf(login).nextStartedActivity; next != null }

        assertEquals("google-id-token-4821", server.currentUser()!!.providerToken)
        // The API token is read from the "grin_data" preferences under the key shown; the empty
        // default makes a missing token fail the contains check.
        val token = app.getSharedPreferences("grin_data", Context.MODE_PRIVATE).getString("class com.selrabex.models.auth.ApiToken", "")!!
        assertTrue(token, token.contains(server.currentUser()!!.apiToken))
        // The current user is stored under "CURRENT_USER" and must include the account's email.
        val user = app.getSharedPreferences("USERS", Context.MODE_PRIVATE).getString("CURRENT_USER", "")!!
        assertTrue(user, user.contains("bia.lima@example.com"))
        return next!!.component!!.className
    }

    @Test
    fun `a Google account signs in to the home map`() {
        assertEquals(MapActivity::class.java.name, signIn())
    }

    @Test
    fun `a new user the backend holds pending registration goes to the registration screen`() {
        // The backend holds new users pending registration, so the session sends them to the
        // registration screen.
        server.newUsersPendingRegistration = true
        assertEquals(RegisterActivity::class.java.name, signIn())
    }

    @Test
    fun `an account with a ride going on signs in to its running screen`() {
        signIn()
        // Starts a trip on SC0001 straight on the backend after the first sign-in; the second
        // sign-in must then lead to the running screen.
        TestDevice.post(server, "/vehicles/SC0001/trips", """{"code":"SC0001","manuallyTyped":false}""")
        assertEquals(RunningActivity::class.java.name, signIn())
    }

    @Test
    fun `a location permission denied after signing in leaves the screen touchable for the snackbar`() {
        // No permissions are granted here, so after sign-in the screen asks for location.
        val login = Robolectric.buildActivity(SplashLoginActivity::class.java).setup().get()
        val google = shadowOf(login).nextStartedActivityForResult
        val account = GoogleSignInAccount.zaa("""{"tokenId":"google-id-token-5930","email":"rui.maia@example.com",""" +
            """"expirationTime":"4102444800","obfuscatedIdentifier":"rui","grantedScopes":["email"]}""")
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // Polls until the screen has asked for a permission.
        idleUntil { shadowOf(login).lastRequestedPermission != null }

        val request = shadowOf(login).lastRequestedPermission
        // Answers every requested permission with -1, the value of
        // PackageManager.PERMISSION_DENIED.
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        // The FLAG_NOT_TOUCHABLE bit must be clear on the window after the denial.
        assertEquals(0, login.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    @Test
    fun `the terms and privacy links open their pages`() {
        val login = Robolectric.buildActivity(SplashLoginActivity::class.java).setup().get()
        // Takes the Google sign-in request off the queue, so each link's page is the next started
        // activity.
        shadowOf(login).nextStartedActivityForResult
        val message = login.findViewById<TextView>(R.id.textMessage)
        val text = message.text as Spanned
        // The clickable spans are sorted by where they start, so the list follows the order of the
        // text. Each span is clicked and paired with its link text and its page URL cut before the
        // first '&'.
        val pages = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }.map {
            it.onClick(message)
            val page = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to
                page.getParcelableExtra<URLRequest>(WebViewActivity.KEY_PAGE_URL_REQUEST)!!.url.substringBefore('&')
        }
        assertEquals(listOf("Terms of Use" to "https://www.rideshare.example/termos-de-uso?header=false",
            "Privacy Policy" to "https://www.rideshare.example/politica-de-privacidade?header=false"), pages)
    }

    @Test
    fun `a session without menu items or a Bluetooth implementation is ready with none, as is the device before any session`() {
        // A repository read before any session: it has no unlock error message and an empty menu
        // list.
        val sessions = SessionRepository(app)
        assertEquals(null, sessions.getMessage(MessageType.UNLOCK_UNKNOWN_ERROR_MESSAGE))
        assertEquals(listOf<MenuItem>(), sessions.getMenuItems())

        var ready: SessionResponse? = null
        // A READY session whose links, wallet, messages and time configuration objects are all
        // empty.
        val session = Gson().fromJson("""{"status":"READY","links":{},"wallet":{},"messages":{},"timeConfiguration":{}}""", JsonObject::class.java)
        @Suppress("UNCHECKED_CAST")
        val call = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null } as Call<JsonObject>
        // Only success records the response; the other branches do nothing, so ready stays null
        // and the !! below throws if another branch is taken.
        object : StartSessionCallback(app) {
            override fun success(sessionResponse: SessionResponse) { ready = sessionResponse }
            override fun pendingRegistration(sessionResponse: SessionResponse) = Unit
            override fun unauthenticated(sessionResponse: SessionResponse) = Unit
            override fun successWithATrip(tripId: String) = Unit
            override fun failure(throwable: Throwable) = Unit
        }.onResponse(call, Response.success(session))
        // A session without menu items must give an empty list.
        assertEquals(listOf<MenuItem>(), ready!!.menuItems)
        assertEquals("", ready!!.bluetoothImplementation)
        // The repository's menu list is still empty after the session response.
        assertEquals(listOf<MenuItem>(), sessions.getMenuItems())
    }
}
