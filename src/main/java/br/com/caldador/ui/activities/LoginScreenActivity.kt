/*
 * Defines what a login screen must supply: its Activity through context(), loading-indicator
 * control and an error display. In return it gets default navigation methods. goToMaps and
 * goToRunningScreen clear the task and start a new one, while goToRegistrationScreen asks for a
 * result under REGISTRATION_REQUEST.
 */
package br.com.caldador.ui.activities

import android.app.Activity
import android.content.Intent
import com.selrabex.register.RegisterActivity

interface LoginScreenActivity {

    companion object {
        const val REGISTRATION_REQUEST = 700
    }

    fun context(): Activity

    fun showRegistrationLoading()
    fun hideRegistrationLoading()

    fun goToMaps() {
        val profileScreenIntent = Intent(context(), MapActivity::class.java)
        profileScreenIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context().startActivity(profileScreenIntent)
        // The cleared task already drops this screen; finish also ends it explicitly.
        context().finish()
    }

    fun goToSplashScreen() {
        val splashScreenIntent = Intent(context(), SplashScreenActivity::class.java)
        // No flags and no finish, so the current screen stays under the splash screen.
        context().startActivity(splashScreenIntent)
    }

    fun goToRegistrationScreen() {
        val registerActivityIntent = Intent(context(), RegisterActivity::class.java)
        context().startActivityForResult(registerActivityIntent, REGISTRATION_REQUEST)
    }

    fun goToRunningScreen(tripId: String) {
        val runningIntent = Intent(context(), RunningActivity::class.java)
        runningIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // The trip id travels under the "KEY_TRIP_ID" extra key.
        runningIntent.putExtra("KEY_TRIP_ID", tripId)
        context().startActivity(runningIntent)
    }

    fun errorOnLogin()
}
