/*
 * Splash screen that prepares app-wide HTTP header values and then hands control to a presenter
 * that starts the session. onCreate injects dependencies first, fills GrowHttpHeadersManager with
 * app, device, language and session details, and then builds the presenter. The presenter can call
 * back into openUpdateDialog, showRetryButton and logout. The retry button and showRetryButton
 * work as a pair: a tap dims and disables the button and restarts the session, and showRetryButton
 * restores it. The update dialog runs its action from its single button, and logout clears local
 * preferences, headers and analytics only after Google sign-out succeeds.
 */
package br.com.caldador.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import br.com.caldador.R
import br.com.caldador.application.YellowSession
import br.com.caldador.application.utils.AppFlavor
import br.com.caldador.application.utils.AppMetadata
import br.com.caldador.model.Update
import br.com.caldador.repository.SplashRepository
import br.com.caldador.service.TripsService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.ui.presenters.SplashScreenPresenter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrabex.domain.preferences.UserPreferences
import com.selrabex.models.headers.GrowHttpHeadersManager
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_splash_screen.*
import java.util.Locale
import javax.inject.Inject

class SplashScreenActivity : AppCompatActivity() {
    private lateinit var splashScreenPresenter: SplashScreenPresenter

    @Inject
    lateinit var tripService: TripsService

    @Inject
    lateinit var splashRepository: SplashRepository

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the presenter is built below; reading the injected lateinit fields
        // earlier throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_splash_screen)
        // Header values are all set here, before startSession is called further down.
        GrowHttpHeadersManager.setAppVersion("1.18.0")
        GrowHttpHeadersManager.setAppVersionCode(11800)
        GrowHttpHeadersManager.setAppBrand("yellow")
        val locale = Locale.getDefault()
        // Only the language code is sent, without the country; for example, a pt-BR device gives
        // "pt".
        GrowHttpHeadersManager.setAppLanguage(locale.language)
        GrowHttpHeadersManager.setDeviceName(AppMetadata.deviceName)
        GrowHttpHeadersManager.setDeviceSdk(AppMetadata.sdkVersion)
        GrowHttpHeadersManager.setSessionId(YellowSession.getInstance().sessionId)

        // Every create, a recreation from saved state too, builds its presenter and starts the
        // session; the installed apps are logged on a fresh start only.
        splashScreenPresenter = SplashScreenPresenter(this, analytics, firebaseRemoteConfig, userPreferences, splashRepository, tripService)
        splashScreenPresenter.startSession()
        if(savedInstanceState == null) {
            splashScreenPresenter.logInstalledApps()
        }

        tryAgainButton.setOnClickListener { tryAgainButtonTapped() }
    }

    fun openUpdateDialog(update: Update) {
        // An empty button text from the update falls back to the common OK string.
        val buttonText = if(update.buttonText.isEmpty()) {
            getString(R.string.common_alert_action_ok)
        } else {
            update.buttonText
        }

        // The dialog cannot be cancelled, so it can only be left through its button, which always
        // runs the update action.
        AlertDialog.Builder(this)
            .setTitle(R.string.common_update_dialog_title)
            .setMessage(update.message)
            .setCancelable(false)
            .setPositiveButton(buttonText) { _, _ ->
                executeUpdateAction(update.action)
            }.show()
    }

    fun showRetryButton() {

        // Reverses the dimming and disabling done in tryAgainButtonTapped, so the user can retry
        // again.
        tryAgainButton.alpha = 1f
        tryAgainButton.isEnabled = true
        tryAgainButton.visibility = View.VISIBLE
        messageTextView.visibility = View.VISIBLE
        spinner.visibility = View.GONE
        if("yellow".equals(AppFlavor.GRIN.name, true)){
            splashImageView.visibility = View.GONE
        }
    }

    /**
     * The button is dimmed and disabled while the session restarts, which blocks repeated taps
     * until showRetryButton re-enables it.
     */
    private fun tryAgainButtonTapped() {
        spinner.visibility = View.VISIBLE
        tryAgainButton.alpha = 0.5f
        tryAgainButton.isEnabled = false
        splashScreenPresenter.startSession()
    }

    private fun executeUpdateAction(action: String) {
        // Only the exact value "STORE" opens the store; any other action, including an empty one,
        // finishes this screen.
        when(action) {
            "STORE" -> {
                goToPlayStore()
            }
            else -> finish()
        }
    }

    private fun goToPlayStore() {
        // The market URI points at this app's own package name.
        val uri = Uri.parse("market://details?id=" + this.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        startActivity(goToMarket)
    }

    fun logout() {
        // The sign-in options request email and an ID token for server_client_id; they are used
        // only to get a client to sign out with.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(getString(R.string.server_client_id))
            .build()

        GoogleSignIn.getClient(this, googleSignInOptions)
            .signOut().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    userPreferences.clear()
                    GrowHttpHeadersManager.resetHeaders()
                    analytics.resetSegmentAnalytics()
                }
            }
    }
}
