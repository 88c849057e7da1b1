/*
 * Drives Facebook sign-in for the login screen. A button click shows the loading state, then
 * either reuses the current Facebook access token or starts the SDK login, whose result arrives
 * through callbackManager. With a token in hand it asks the Graph API for the user's name and
 * email and turns the reply into a User through FacebookRequestCallback. It then creates the user
 * through UsersService, and the inherited registerUserCallback carries on from there. initialize
 * sets up the SDK with the application context.
 */
package br.com.caldador.ui.presenters.login

import android.os.Bundle
import android.view.View
import br.com.caldador.model.User
import br.com.caldador.service.UsersService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.ui.activities.LoginActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookLoginPresenter(
        private val parentView: LoginActivity,
        val userService: UsersService,
        analytics: Analytics
) : LoginPresenter(parentView, userService, analytics) {
    /** Takes the Facebook login's activity result, which LoginActivity hands on. */
    val callbackManager = CallbackManager.Factory.create()

    /**
     * Loading is shown before login starts. Each handled outcome below either hides it or moves to
     * another screen.
     */
    val onButtonClicked: View.OnClickListener = object: View.OnClickListener{
        override fun onClick(v: View?) {
            view.showRegistrationLoading()
            login()
        }
    }

    fun initialize() {
        FacebookSdk.sdkInitialize(parentView.getApplicationContext())
    }

    private fun login() {
        val accessToken = AccessToken.getCurrentAccessToken()
        val profile = Profile.getCurrentProfile()
        // A current token lets the Graph request run at once, without showing the Facebook login
        // UI.
        if (accessToken != null) {
            getFacebookUserInformation(accessToken, profile
                    ?: Profile(accessToken.userId, null, null, null, null, null))
        } else {
            // With no token the SDK login UI is started. The callback is registered after this,
            // which still catches the outcome because it only arrives later through the activity
            // result fed to callbackManager.
            LoginManager.getInstance().logInWithPublishPermissions(parentView, listOf("publish_actions"))
            LoginManager.getInstance().logInWithReadPermissions(parentView, listOf("email"))
            LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // The SDK fetches the new user's profile only after this call: until then the
                    // token's user id gives the profile (its picture is all that is read).
                    getFacebookUserInformation(loginResult.accessToken, Profile.getCurrentProfile()
                            ?: Profile(loginResult.accessToken.userId, null, null, null, null, null))
                }

                // A cancelled login only hides the loading state; no error is shown.
                override fun onCancel() {
                    view.hideRegistrationLoading()
                }

                // An SDK error hides loading and shows the login error on the view.
                override fun onError(exception: FacebookException) {
                    showErrorOnLogin()
                }
            })
        }
    }

    /**
     * Runs an asynchronous Graph "me" request with this token. Its reply is parsed by
     * FacebookRequestCallback together with the raw token string and the profile.
     */
    private fun getFacebookUserInformation(accessToken: AccessToken, profile: Profile) {
        val token = accessToken.token
        val request = GraphRequest.newMeRequest(accessToken,
                object : FacebookRequestCallback(token, profile) {
                    override fun success(user: User) {
                        // The parsed user is created through UsersService, and
                        // registerUserCallback then starts the session.
                        userService.create(user, registerUserCallback)
                    }

                    override fun failure() {
                        showErrorOnLogin()
                    }
                })
        val parameters = Bundle()
        // Only these three fields are requested; the callback reads name and email from them.
        parameters.putString("fields", "id,name,email")
        request.parameters = parameters
        request.executeAsync()
    }
}
