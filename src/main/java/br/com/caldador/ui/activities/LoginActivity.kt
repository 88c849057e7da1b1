/*
 * Runs the login screen: on creation it injects the user service and analytics, builds a
 * non-cancelable indeterminate progress dialog, and hands a FacebookLoginPresenter this activity
 * with those services. The presenter's click handler is attached to the Facebook button, and
 * activity results are passed to the presenter's callbackManager. The LoginScreenActivity methods
 * implemented here show or hide the dialog and show a failure alert.
 */
package br.com.caldador.ui.activities

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import br.com.caldador.R
import br.com.caldador.service.UsersService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.ui.presenters.login.FacebookLoginPresenter
import dagger.android.AndroidInjection
import javax.inject.Inject

class LoginActivity : FragmentActivity(), LoginScreenActivity {

    @Inject
    lateinit var userService: UsersService
    @Inject
    lateinit var analytics: Analytics
    private lateinit var progressDialog: ProgressDialog
    private lateinit var facebookLoginPresenter: FacebookLoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the presenter is built below, which reads both lateinit
        // fields; reading them earlier throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_login)

        progressDialog = ProgressDialog(this)
        progressDialog.isIndeterminate = true
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.login_registration_loading))

        facebookLoginPresenter = FacebookLoginPresenter(
                this,
                userService,
                analytics
        )

        // Initialized before its click handler is attached, so a tap cannot reach an uninitialized
        // presenter.
        facebookLoginPresenter.initialize()

        val facebookLoginButton = findViewById<ImageButton>(R.id.loginWithFacebookButton)
        facebookLoginButton.setOnClickListener(facebookLoginPresenter.onButtonClicked)
    }

    override fun onDestroy() {
        // A dialog still showing when the activity is destroyed leaks its window, so it is
        // dismissed here.
        progressDialog.dismiss()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, results returned to this activity never reach the presenter's
        // callbackManager.
        facebookLoginPresenter.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun showRegistrationLoading() {
        progressDialog.show()
    }

    override fun hideRegistrationLoading() {
        // hide keeps the dialog for reuse by later loading calls; only onDestroy dismisses it.
        progressDialog.hide()
    }

    override fun errorOnLogin() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.common_dialog_oops_title)
        builder.setNeutralButton("Ok") { _, _ -> }
        builder.setMessage(R.string.login_failed_google)
        builder.show()
    }

    override fun context(): LoginActivity = this
}
