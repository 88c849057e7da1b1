/*
 * Holds the login flow shared by login presenters. Once a subclass has created a user with
 * registerUserCallback, this class logs the account creation, starts a session and sends the view
 * to the screen matching the session outcome. Failures go through showErrorOnLogin, which hides
 * the loading state before reporting the error.
 */
package br.com.caldador.ui.presenters.login

import android.app.Activity
import android.util.Log
import br.com.caldador.service.UsersService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.api.listeners.RegisterUserCallback
import br.com.caldador.service.api.listeners.StartSessionCallback
import br.com.caldador.service.api.responses.SessionResponse
import br.com.caldador.ui.activities.LoginScreenActivity

open class LoginPresenter(val view: LoginScreenActivity, private val userService: UsersService, private val analytics: Analytics) {
    private val TAG = "LoginPresenter"

    /**
     * Taken from the view once at construction and handed to StartSessionCallback.
     */
    private val context: Activity = view.context()

    fun showErrorOnLogin() {
        view.hideRegistrationLoading()
        view.errorOnLogin()
    }

    protected val registerUserCallback: RegisterUserCallback = object : RegisterUserCallback {
        override fun success(apiToken: String) {
            analytics.logAccountCreated()
            userService.startSession(object : StartSessionCallback(context) {
                override fun successWithATrip(tripId: String) {
                    view.hideRegistrationLoading()
                    view.goToRunningScreen(tripId)
                }

                // Loading stays shown here while the view moves to the registration screen.
                override fun pendingRegistration(sessionResponse: SessionResponse) {
                    view.goToRegistrationScreen()
                }

                // An unauthenticated session is reported as a registration failure with a null
                // cause.
                override fun unauthenticated(sessionResponse: SessionResponse) {
                    view.hideRegistrationLoading()
                    registrationFailed(null)
                }

                override fun success(sessionResponse: SessionResponse) {
                    view.hideRegistrationLoading()
                    view.goToMaps()
                }

                // registrationFailed then logs the error again and hides loading once more through
                // showErrorOnLogin.
                override fun failure(serverError: Throwable) {
                    view.hideRegistrationLoading()
                    Log.e(TAG, "error while start session after login", serverError)
                    registrationFailed(serverError)
                }
            })
        }

        override fun registrationFailed(error: Throwable?) {
            Log.e(TAG, "error in Yellow server while log in", error)
            showErrorOnLogin()
        }
    }

}
