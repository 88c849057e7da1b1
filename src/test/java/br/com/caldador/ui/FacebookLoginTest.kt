/*
 * Drives LoginActivity's Facebook button. The Facebook SDK's current AccessToken and Profile are
 * set directly, and the FacebookGraph shadow answers Graph requests with its static me object. The
 * backend on port 8089 records the registered user's provider token, and the first test also reads
 * the stored user JSON from the USERS preferences. The cases are a cached token and profile, a
 * cached token without a profile, an account giving no email, and no cached token, where the
 * result of Facebook's login screen is built by reflection and delivered to the activity.
 */
package br.com.caldador.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import backend.BackendServer
import br.com.caldador.R
import br.com.caldador.ui.activities.LoginActivity
import br.com.caldador.ui.activities.MapActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.Profile
import com.selrabex.TestDevice.idleUntil
import com.selrabex.TestDevice.nextStarted
import host.FacebookGraph
import host.PlayServices
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The Facebook login screen: a user the Facebook SDK holds signed in, or one Facebook's login screen signs in, is
 * registered with the backend and goes on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FacebookGraph::class])
class FacebookLoginTest {

    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        server.start(8089)
    }

    @After
    fun tearDown() {
        // The token, the profile and the Graph answer are static, so they are reset for the next
        // test.
        AccessToken.setCurrentAccessToken(null)
        Profile.setCurrentProfile(null)
        FacebookGraph.me = null
        server.stop()
    }

    @Test
    fun `a Facebook login registers the user with the backend and opens the home map`() {
        // A cached token granting email, so the SDK counts the user as already signed in to
        // Facebook.
        AccessToken.setCurrentAccessToken(AccessToken("fb-token-7310", FacebookSdk.getApplicationId(), "10001", listOf("email"),
            null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null))
        Profile.setCurrentProfile(Profile("10001", "Caio", null, "Prado", "Caio Prado", null))
        // The Graph answer supplies the email, which the backend registration needs.
        FacebookGraph.me = JSONObject().put("id", "10001").put("name", "Caio Prado").put("email", "caio.prado@example.com")

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.loginWithFacebookButton).performClick()
        var next: Intent? = null
        // Polls until the screen starts something, keeping that intent for the assertion.
        idleUntil { next = shadowOf(login).nextStartedActivity; next != null }

        assertEquals(MapActivity::class.java.name, next!!.component!!.className)
        // The backend received the Facebook token as the user's provider token.
        assertEquals("fb-token-7310", server.currentUser()!!.providerToken)
        // The stored current user is read as raw JSON; the assertion prints it if the email or the
        // provider name is missing.
        val user = app.getSharedPreferences("USERS", Context.MODE_PRIVATE).getString("CURRENT_USER", "")!!
        assertTrue(user, user.contains("caio.prado@example.com") && user.contains("facebook"))
    }

    @Test
    fun `a cached token whose profile the SDK has not fetched yet still registers the user`() {
        AccessToken.setCurrentAccessToken(AccessToken("fb-token-7311", FacebookSdk.getApplicationId(), "10003", listOf("email"),
            null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null))
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // No Profile is set, and the Graph answer is set only after the screen is built, so the
        // name and email the click uses must come from a request made after creation.
        FacebookGraph.me = JSONObject().put("id", "10003").put("name", "Lia Reis").put("email", "lia.reis@example.com")
        login.findViewById<View>(R.id.loginWithFacebookButton).performClick()

        assertEquals(MapActivity::class.java.name, nextStarted(MapActivity::class.java).component!!.className)
        assertEquals("fb-token-7311", server.currentUser()!!.providerToken)
    }

    @Test
    fun `a Facebook account that gives no email gets the login error`() {
        // This token grants no permissions, and the Graph answer below has no email field.
        AccessToken.setCurrentAccessToken(AccessToken("fb-token-7312", FacebookSdk.getApplicationId(), "10004", listOf(),
            null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null))
        Profile.setCurrentProfile(Profile("10004", "Davi", null, "Melo", "Davi Melo", null))
        FacebookGraph.me = JSONObject().put("id", "10004").put("name", "Davi Melo")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.loginWithFacebookButton).performClick()
        // Waits until the latest dialog's message is the login_failed_google string, the error
        // this screen shows here.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
            login.getString(R.string.login_failed_google) }

        assertEquals(login.getString(R.string.login_failed_google),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // No user was registered with the backend.
        assertNull(server.currentUser())
    }

    @Test
    fun `Facebook's login result for a user without a cached token registers the user and opens the home map`() {
        // With no cached token, the click must open Facebook's login activity for a result.
        FacebookGraph.me = JSONObject().put("id", "10002").put("name", "Rita Lopes").put("email", "rita.lopes@example.com")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.loginWithFacebookButton).performClick()

        // Facebook's login screen answers a granted login with the request it was given and the new token.
        val facebook = shadowOf(login).nextStartedActivityForResult.intent
        // The pending login request is read from the bundle the SDK put in that intent, so the
        // reply matches it.
        val request = facebook.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
        val token = AccessToken("fb-token-8420", FacebookSdk.getApplicationId(), "10002", listOf("email"),
            null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // LoginClient.Result.createTokenResult is called by reflection to build a success result
        // carrying that request and the new token.
        val result = Class.forName("com.facebook.login.LoginClient\$Result").getDeclaredMethod("createTokenResult", request.javaClass,
            AccessToken::class.java).apply { isAccessible = true }.invoke(null, request, token) as Parcelable
        // Delivering RESULT_OK with the result under the LoginFragment result key stands in for
        // Facebook's screen returning.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))

        assertEquals(MapActivity::class.java.name, nextStarted(MapActivity::class.java).component!!.className)
        // The new token, not a cached one, is what the backend registered.
        assertEquals("fb-token-8420", server.currentUser()!!.providerToken)
    }
}
