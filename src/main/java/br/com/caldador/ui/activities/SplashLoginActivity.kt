/*
 * Runs the Google sign-in screen and takes a signed-in user through location checks into a
 * session. onCreate builds the sign-in client and at once opens the sign-in screen. The result
 * comes back in onActivityResult, and registerGoogleUser fetches a Firebase instance token. It
 * then hands both tokens to the view model, whose LiveData observeLogin watches. On a successful
 * login the API token is stored in the shared HTTP headers, then location permission and settings
 * are checked, and startSession routes to the next screen by the server's answer. Touches on the
 * window are blocked from the moment sign-in opens until one of these paths ends, and every
 * failure branch unblocks them.
 */
package br.com.caldador.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import br.com.caldador.R
import br.com.caldador.application.session.SplashLoginViewModel
import br.com.caldador.application.utils.AppFlavor
import br.com.caldador.repository.UsersRepository
import br.com.caldador.service.PositionsService
import br.com.caldador.service.UsersService
import br.com.caldador.service.WebViewService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.analytics.AppsflyerAnalytics
import br.com.caldador.service.analytics.BrazeAnalytics
import br.com.caldador.service.api.listeners.StartSessionCallback
import br.com.caldador.service.api.responses.SessionResponse
import br.com.caldador.service.tasks.LocationServiceTask
import br.com.caldador.ui.fragment.GrowAlertFragment

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.iid.FirebaseInstanceId
import com.selrabex.domain.preferences.UserPreferences
import com.selrabex.models.auth.ApiToken
import com.selrabex.models.headers.GrowHttpHeadersManager
import com.selrabex.util.LocationManager
import com.selrabex.util.PermissionsManager
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory

import dagger.android.AndroidInjection

import kotlinx.android.synthetic.main.activity_splash_login.*

import javax.inject.Inject

/**
 * Acts as the LoginScreenActivity for sign-in and receives location-settings outcomes through
 * LocationManager.LocationSettingsListener.
 */
class SplashLoginActivity : AppCompatActivity(), LoginScreenActivity,
    LocationManager.LocationSettingsListener {

    private lateinit var splashLoginViewModel: SplashLoginViewModel
    private lateinit var googleClient: GoogleApiClient
    private var onGoogleConnectionFailedListener: GoogleApiClient.OnConnectionFailedListener? =
        null
    /**
     * Kept as a field because logout builds a second sign-in client from the same options to sign
     * the account out.
     */
    private lateinit var googleSignInOptions: GoogleSignInOptions
    /**
     * Stays null unless validateDeepLinkData finds a referral deep link, and is passed as-is to
     * the view model's login.
     */
    private var referralCode: String? = null

    //region DI
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var usersRepository: UsersRepository
    @Inject
    lateinit var userPreferences: UserPreferences
    @Inject
    lateinit var locationServiceTask: LocationServiceTask
    @Inject
    lateinit var webViewService: WebViewService
    @Inject
    lateinit var positionsService: PositionsService
    @Inject
    lateinit var permissionsManager: PermissionsManager
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var usersService: UsersService
    @Inject
    lateinit var locationManager: LocationManager
    //endregion

    private var showAlertFragment: GrowAlertFragment? = null

    /**
     * Set only in observeLogin on a successful login; pendingRegistration reads its userId, so a
     * session must not reach that callback before a login has delivered data.
     */
    private lateinit var apiToken: ApiToken

    /**
     * These navigation overrides only delegate to the LoginScreenActivity default implementations.
     */
    override fun goToMaps() {
        super.goToMaps()
    }

    override fun goToRegistrationScreen() {
        super.goToRegistrationScreen()
    }

    override fun goToSplashScreen() {
        super.goToSplashScreen()
    }

    override fun goToRunningScreen(tripId: String) {
        super.goToRunningScreen(tripId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_login)
        // Injection runs before viewModelFactory is used on the next line, since that lateinit
        // field is filled only by injection.
        AndroidInjection.inject(this)

        splashLoginViewModel = ViewModelProviders.of(this, viewModelFactory).get(SplashLoginViewModel::class.java)

        onGoogleConnectionFailedListener =
                GoogleApiClient.OnConnectionFailedListener { connectionResult ->
                    Analytics.logError("google_connection_failed", connectionResult.errorMessage ?: "")
                }
        googleSignInOptions = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(getString(R.string.server_client_id))
            .build()
        // enableAutoManage ties the client's connection to this activity's lifecycle, and
        // connection failures go to the listener above.
        googleClient = GoogleApiClient.Builder(this)
            .enableAutoManage(this, onGoogleConnectionFailedListener!!)
            .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
            .build()

        setUpUi()
        // Sign-in opens on every creation of the activity, without waiting for a tap.
        openGoogleSignInDialog()
        // This runs after the sign-in intent starts, but the result is delivered later, so
        // referralCode is already set when registerGoogleUser calls login.
        validateDeepLinkData()
    }

    private fun observeLogin() {
        // Observing with this activity as owner means updates arrive only while it is started, and
        // the observer is removed with its lifecycle.
        splashLoginViewModel.loginLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.LOADING -> showLoadingAlertDialog()
                ResourceState.SUCCESS -> {
                    hideLoadingAlertDialog()

                    it?.data?.let {
                        apiToken = it.apiToken
                        BrazeAnalytics.logUserExternalId(
                            apiToken.userId,
                            applicationContext
                        )
                        // These headers are shared, so later requests carry the new token, refresh
                        // token and user id.
                        GrowHttpHeadersManager.setToken(apiToken.token)
                        GrowHttpHeadersManager.setRefreshToken(apiToken.refreshToken)
                        GrowHttpHeadersManager.setUserId(apiToken.userId)
                    }
                    // With permission already granted, the flow goes straight to the settings
                    // check; otherwise the permission result arrives in
                    // onRequestPermissionsResult.
                    if (permissionsManager.isLocationPermissionGranted()) {
                        locationManager.checkLocationSettings(this, this)
                    } else {
                        permissionsManager.showLocationPermissionsDialog(
                            this,
                            PermissionsManager.LOCATION_PERMISSION_REQUEST_CODE
                        )
                    }
                    // Removing the observer after success keeps a later emission from repeating
                    // the token setup and the permission flow; on ERROR it stays attached, and
                    // registerGoogleUser's hasObservers check stops a retry from adding a second
                    // one.
                    stopObservingLogin()
                }
                ResourceState.ERROR -> {
                    hideLoadingAlertDialog()
                    showTryAgainDialog()
                }
                null -> {}
            }
        })
    }

    private fun stopObservingLogin() {
        splashLoginViewModel.loginLiveData.removeObservers(this)
    }

    private fun setUpUi() {
        if ("yellow".equals(AppFlavor.YELLOW.name, ignoreCase = true)) {
            imageLogo.setPadding(0,resources.getDimension(R.dimen.padding_image_logo).toInt(), 0 , 0)
            imageLogo.scaleType = ImageView.ScaleType.CENTER
        }

        val termsAndConditionsMessage = getString(R.string.login_terms_and_conditions_title)
        val termsMatcher = getString(R.string.login_terms_and_conditions_terms)
        val privacyMatcher = getString(R.string.login_terms_and_conditions_privacy)

        // Both matcher strings must occur in the message; if one is missing, indexOf returns -1
        // and setSpan throws for the negative start.
        val indexOfTermMatcher = termsAndConditionsMessage.indexOf(termsMatcher)
        val indexOfPrivacyMatcher = termsAndConditionsMessage.indexOf(privacyMatcher)

        val string = SpannableString(termsAndConditionsMessage)

        string.setSpan(
            StyleSpan(Typeface.BOLD),
            indexOfTermMatcher,
            indexOfTermMatcher + termsMatcher.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Bold and clickable spans cover the same range; updateDrawState drops the default
        // underline, so the link shows only as bold text.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                webViewService.open(
                    "https://www.rideshare.example/termos-de-uso?header=false",
                    getString(R.string.login_terms_and_conditions_terms)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, indexOfTermMatcher, indexOfTermMatcher + termsMatcher.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        string.setSpan(
            StyleSpan(Typeface.BOLD),
            indexOfPrivacyMatcher,
            indexOfPrivacyMatcher + privacyMatcher.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                webViewService.open(
                    "https://www.rideshare.example/politica-de-privacidade?header=false",
                    getString(R.string.login_terms_and_conditions_privacy)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, indexOfPrivacyMatcher, indexOfPrivacyMatcher + privacyMatcher.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textMessage.setText(string, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod is needed for ClickableSpan.onClick to receive taps on the TextView.
        textMessage.movementMethod = LinkMovementMethod.getInstance()

        signInButton.setOnClickListener { openGoogleSignInDialog() }
    }

    private fun showLoadingAlertDialog() {
        showAlertFragment = GrowAlertFragment.newInstance(
            message = R.string.common_loading,
            showLoadingAnimation = true
        )
        // showNow commits the fragment at once, so hideLoadingAlertDialog can find its dialog
        // right after.
        showAlertFragment?.showNow(
            this.supportFragmentManager,
            SplashLoginActivity::class.java.simpleName
        )
    }

    private fun hideLoadingAlertDialog() {
        showAlertFragment?.dialog?.dismiss()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The request code is not checked, so any permission result leads here and only the
        // current grant state decides the branch.
        if (permissionsManager.isLocationPermissionGranted()) {
            locationManager.checkLocationSettings(this, this)
        } else {
            hideRegistrationLoading()
            handleDeniedPermission()
        }
    }

    override fun hideRegistrationLoading() {
        // Clearing FLAG_NOT_TOUCHABLE undoes showRegistrationLoading and lets the window take
        // touches again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun showRegistrationLoading() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun errorOnLogin() {
        showTryAgainDialog()
    }

    /**
     * Gives the LoginScreenActivity default methods access to this activity.
     */
    override fun context(): SplashLoginActivity {
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 9001 matches the request code used in openGoogleSignInDialog.
        if (requestCode == 9001) {
            if (data != null) {
                val googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                // The signed in account is stored in the result
                if (googleSignInResult.isSuccess) {
                    val googleSignInAccount = googleSignInResult.signInAccount
                    if (googleSignInAccount != null) {
                        registerGoogleUser(googleSignInAccount)
                    }
                }
                // Error when trying to get the signed account
                else {
                    hideRegistrationLoading()
                    errorOnLogin()
                }
            } else { // Not able to sign in
                hideRegistrationLoading()
                errorOnLogin()
            }
        }

        // For request 700, RESULT_OK goes back to the splash screen and any other result signs the
        // user out.
        if (requestCode == 700) {
            if (resultCode == Activity.RESULT_OK) {
                goToSplashScreen()
            } else {
                logout()
            }
        }

        if (requestCode == 155) {
            if (resultCode == Activity.RESULT_OK) {
                startSession() // If user confirms settings change, start the session
            } else if (resultCode == Activity.RESULT_CANCELED) {
                locationManager.checkLocationSettings(this, this)
            }
        }
    }

    override fun onLocationSettingsChanged(isGpsEnabled: Boolean) {
        // Only an enabled GPS starts the session; a false value leaves the flow where it is.
        if (isGpsEnabled) {
            startSession()
        }
    }

    override fun onMockedLocationFound(isMockedLocation: Boolean) { }

    /**
     * Informs user of denied permission. If the permission should not be explained again,
     * adds an action that takes the user to the app settings; otherwise the action reopens the sign in.
     */
    private fun handleDeniedPermission() {
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content), R.string.permissions_location_denied_msg,
            Snackbar.LENGTH_INDEFINITE
        )
        if (userPreferences.hasLocationPermissionBeenRequested() && !permissionsManager.shouldExplainLocationPermission(
                this
            )
        ) {
            snackbar.setAction(R.string.permissions_location_denied_action) {
                // The package: URI opens this app's own details page in system settings, where the
                // user can grant the location permission by hand.
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + packageName)
                )
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // Assigning flags replaces any flags the intent had, leaving only
                // FLAG_ACTIVITY_MULTIPLE_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                startActivity(intent)
            }
        } else {
            snackbar.setAction(android.R.string.ok) { this.openGoogleSignInDialog() }
        }

        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimary))

        snackbar.show()
    }

    private fun startSession() {

        // The session starts only once a location update arrives, so the last known position is
        // logged before the server is asked.
        locationServiceTask.requestLocationUpdate {

            BrazeAnalytics.logCurrentLocation(this.applicationContext, positionsService.getLastKnownLocation())

            usersService.startSession(object : StartSessionCallback(this) {

                // Each outcome below unblocks touches and stops location updates, so updates run
                // only while the session request is pending.
                override fun successWithATrip(tripId: String) {
                    hideRegistrationLoading()
                    goToRunningScreen(tripId)
                    locationServiceTask.stopLocationUpdates()
                }

                override fun pendingRegistration(sessionResponse: SessionResponse) {
                    hideRegistrationLoading()
                    AppsflyerAnalytics.logRegistration(
                        "yellow", apiToken.userId, this@SplashLoginActivity
                    )
                    goToRegistrationScreen()
                    locationServiceTask.stopLocationUpdates()
                }

                override fun unauthenticated(sessionResponse: SessionResponse) {
                    // logout reopens sign-in only after the sign-out task succeeds.
                    logout()
                    hideRegistrationLoading()
                    locationServiceTask.stopLocationUpdates()
                }

                override fun success(sessionResponse: SessionResponse) {
                    hideRegistrationLoading()
                    goToMaps()
                    locationServiceTask.stopLocationUpdates()
                }

                override fun failure(throwable: Throwable) {
                    hideRegistrationLoading()
                    showTryAgainDialog()
                    locationServiceTask.stopLocationUpdates()
                }
            })
        }
    }

    fun showTryAgainDialog() {
        // Showing a dialog on a finishing activity could fail because its window is going away, so
        // the call is skipped.
        if (isFinishing) {
            return
        }

        AlertDialog.Builder(this)
            .setTitle(R.string.login_try_again_dialog_title)
            .setMessage(R.string.login_failed)
            .setCancelable(false)
            .setNegativeButton(R.string.common_alert_action_cancel) { _, _ -> hideRegistrationLoading() }
            .setPositiveButton(R.string.common_action_try_again) { _, _ -> openGoogleSignInDialog() }
            .show()
    }

    private fun openGoogleSignInDialog() {
        // Touches are blocked before the sign-in screen starts, and stay blocked until a success
        // or failure path calls hideRegistrationLoading.
        showRegistrationLoading()
        val signinIntent = Auth.GoogleSignInApi.getSignInIntent(googleClient)
        startActivityForResult(signinIntent, 9001)
    }

    private fun registerGoogleUser(googleSignInAccount: GoogleSignInAccount) {
        // The ID token is present only because the options call requestIdToken with the server
        // client id.
        val googleToken = googleSignInAccount.idToken
        val firebaseInstanceId = FirebaseInstanceId.getInstance()
        // Login goes ahead only when both the Firebase instance token and the Google ID token are
        // present. Otherwise touches are re-enabled and a retry is offered.
        firebaseInstanceId.getInstanceId().addOnCompleteListener { task ->

            if (!task.isSuccessful) {
                hideRegistrationLoading()
                errorOnLogin()
                return@addOnCompleteListener
            }

            // A successful task can still carry no result or token; that case takes the same
            // failure path as an unsuccessful task.
            val token = task.result?.token ?: run {
                hideRegistrationLoading()
                errorOnLogin()
                return@addOnCompleteListener
            }

            // The instance-token lookup runs even when the Google ID token is null, so that
            // failure is reported only after the Firebase task completes.
            if (googleToken != null) {
                // Observe login
                if (!splashLoginViewModel.loginLiveData.hasObservers()) {
                    observeLogin()
                }

                // Do the auth
                splashLoginViewModel.login(googleSignInAccount, token, referralCode)
            } else {
                hideRegistrationLoading()
                errorOnLogin()
            }
        }
    }

    private fun validateDeepLinkData() {
        val extras = intent?.extras
        if (extras != null) {
            // Only the DeepLinkPathData value "referral_code" is handled; any other value leaves
            // referralCode unchanged.
            if (extras.containsKey("DeepLinkPathData")) {
                val data = intent?.extras?.getString("DeepLinkPathData")
                when (data) {
                    "referral_code" -> {
                        referralCode = intent?.extras?.getString("referral_code_data")
                    }
                }
            }
        }
    }

    fun logout() {
        // A fresh client from the same options signs the Google account out. Only on success are
        // preferences, HTTP headers and analytics reset and sign-in reopened; a failed sign-out
        // changes nothing.
        GoogleSignIn.getClient(this, googleSignInOptions)
            .signOut()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    userPreferences.clear()
                    GrowHttpHeadersManager.resetHeaders()
                    analytics.resetSegmentAnalytics()
                    openGoogleSignInDialog()
                }
            }
    }
}
