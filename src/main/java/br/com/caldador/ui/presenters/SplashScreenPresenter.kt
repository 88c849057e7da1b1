/*
 * Decides where the app goes after the splash screen. redirect first restores the stored tokens
 * and user id into the HTTP headers. It then shows an update dialog, sends a start with no user to
 * login, or starts a session whose response leads to the migration wall, a running trip, the map
 * or login. Every destination intent passes through validateIntent, which either wraps it for a
 * support-ticket deep link or checks the launching intent for a dynamic link and adds that link's
 * extras. The presenter also reports installed launcher apps when the preferences allow it.
 */
package br.com.caldador.ui.presenters

import android.content.Intent
import android.net.Uri

import br.com.caldador.R
import br.com.caldador.application.extensions.showYellowMigrationWall
import br.com.caldador.application.utils.AppFlavor
import br.com.caldador.model.asJson
import br.com.caldador.model.User
import br.com.caldador.model.enum_.DeepLinkPath
import br.com.caldador.repository.SplashRepository
import br.com.caldador.service.AppVersionService
import br.com.caldador.service.OfflineTripService
import br.com.caldador.service.StartSessionResponse
import br.com.caldador.service.TripsService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.analytics.BrazeAnalytics
import br.com.caldador.service.api.listeners.OnTripFoundCallback
import br.com.caldador.service.api.responses.SessionResponse
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.RunningActivity
import br.com.caldador.ui.activities.SplashLoginActivity
import br.com.caldador.ui.activities.SplashScreenActivity
import br.com.caldador.ui.activities.WebViewActivity
import br.com.caldador.ui.activities.webview.URLRequest

import com.crashlytics.android.Crashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrabex.brandmigration.BrandMigrationWallActivity
import com.selrabex.domain.preferences.UserPreferences
import com.selrabex.models.headers.GrowHttpHeadersManager
import com.selrabex.models.receipt.PostAction
import com.selrabex.models.responses.TripResponse

import io.reactivex.android.schedulers.AndroidSchedulers

import zendesk.support.request.RequestUiConfig

class SplashScreenPresenter(private val view: SplashScreenActivity, private val analytics: Analytics, private val firebaseRemoteConfig: FirebaseRemoteConfig, private val userPreferences: UserPreferences, private val splashRepository: SplashRepository, private val tripService: TripsService) {

    /**
     * Built from the activity, and used to read the stored current trip and to save a running one.
     */
    private val offlineTripService = OfflineTripService(view)

    fun startSession() {
        redirect()
    }

    /**
     * Stores the log date before collecting. It then sends the package name of every activity that
     * answers MAIN/LAUNCHER, one entry per activity, so a package with several launcher activities
     * appears more than once.
     */
    fun logInstalledApps() {

        if (userPreferences.shouldLogInstalledApps()) {
            userPreferences.putLogInstalledAppsDate()

            val installedApps = mutableListOf<String>()

            val mainIntent = Intent(Intent.ACTION_MAIN, null)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

            val pkgAppsList = view.packageManager.queryIntentActivities(mainIntent, 0)
            pkgAppsList.forEach {
                installedApps.add(it.activityInfo.packageName)
            }

            analytics.logInstalledApps(installedApps, firebaseRemoteConfig)
        }
    }

    /**
     * The headers are set before any branch is taken, so the session call carries the stored
     * token, refresh token and user id; each one is skipped when it is null.
     */
    private fun redirect() {
        val update = AppVersionService.getUpdate()
        val user = splashRepository.loggedUser()
        val apiToken = splashRepository.apiToken()
        val refreshToken = splashRepository.refreshToken()
        val userId = splashRepository.userId()

        apiToken?.let { GrowHttpHeadersManager.setToken(it) }
        refreshToken?.let { GrowHttpHeadersManager.setRefreshToken(it) }
        userId?.let {
            GrowHttpHeadersManager.setUserId(it)
            BrazeAnalytics.logUserExternalId(it, view)
        }

        when {
            // An available update takes precedence over everything else, so a logged-in user with
            // an update sees only the dialog and no session is started.
            update.hasUpdate -> view.openUpdateDialog(update)
            user != null -> {
                // Crash reports are tagged with the user's name and email before the session call.
                setCrashlyticUser(user)
                makeStartSession()
            }
            else -> {
                goToLoginScreen()
            }
        }
    }

    private fun setCrashlyticUser(user: User) {
        Crashlytics.getInstance().core.setUserName(user.name)
        Crashlytics.getInstance().core.setUserEmail(user.email)
    }

    private fun makeStartSession() {
        // Results are observed on the main thread because the handlers start activities. Any
        // response other than Trip that meets the migration-wall condition opens
        // BrandMigrationWallActivity and closes the splash. Errors from the stream go to
        // handleSessionError.
        splashRepository.startSession()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ sessionResponse ->
                    if (firebaseRemoteConfig.showYellowMigrationWall() && "yellow".equals(AppFlavor.YELLOW.name, true)
                            && sessionResponse !is StartSessionResponse.Trip) {
                        view.startActivity(Intent(view.applicationContext, BrandMigrationWallActivity::class.java))
                        view.finish()
                    } else {
                        handleSessionResponse(sessionResponse)
                    }
                }, this::handleSessionError)
    }

    /**
     * Trip checks the trip first, PendingRegistration goes to login, and Unauthenticated logs out
     * before going to login. Success passes its session response to the map, and Error shows
     * retry, just as a stream error does. Any other subtype does nothing, which leaves the splash
     * on screen.
     */
    private fun handleSessionResponse(response: StartSessionResponse) {
        when (response) {
            is StartSessionResponse.Trip -> {
                redirectTrip(response.tripId)
            }
            is StartSessionResponse.PendingRegistration -> {
                goToLoginScreen()
            }
            is StartSessionResponse.Unauthenticated -> {
                view.logout()
                goToLoginScreen()
            }
            is StartSessionResponse.Success -> {
                goToMapScreen(response.sessionResponse)
            }
            is StartSessionResponse.Error -> {
                handleSessionError(response.error)
            }
            else -> {
            }
        }
    }

    private fun handleSessionError(t: Throwable) {
        // The throwable is not used; the only reaction is to show the retry button.
        view.showRetryButton()
    }

    /**
     * A trip that is still running is saved locally and opened. A finished trip or a failed lookup
     * falls back to the map with no post action.
     */
    private fun redirectTrip(tripId: String) {
        tripService.findTripById(tripId, object : OnTripFoundCallback {
            override fun success(trip: TripResponse, retryPeriod: Long) {
                if (trip.isRunning()) {
                    // Bluetooth credentials from any stored trip carry over into the new local
                    // record; they are null when no trip is stored.
                    val currentTrip = offlineTripService.currentTrip()
                    val credentials = currentTrip?.bluetoothCredentials
                    offlineTripService.create(trip, credentials)
                    goToRunningScreen(trip)
                } else {
                    goToMapScreen()
                }
            }

            override fun failure() {
                goToMapScreen()
            }
        })
    }

    private fun goToRunningScreen(trip: TripResponse) {
        val intent = Intent(view, RunningActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK makes the destination the root of a fresh task, so Back
            // does not return to the splash.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("KEY_TRIP_ID", trip.id)
            putExtra("KEY_RUNNING_TIME", trip.runningTime)
        }
        validateIntent(intent)
    }

    private fun goToMapScreen(startSessionResponse: SessionResponse? = null) {
        val intent = Intent(view, MapActivity::class.java).apply {
            // When present, the postAction is passed as JSON under the key PostAction, which is
            // the class's simple name.
            startSessionResponse?.postAction?.let { model ->
                putExtra(PostAction::class.java.simpleName, model.asJson())
            }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        validateIntent(intent)
    }

    private fun goToLoginScreen() {
        val intent = Intent(view, SplashLoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        validateIntent(intent)
    }

    private fun validateIntent(intent: Intent) {
        // When the launching intent carries a ticketId extra, RequestUiConfig wraps the
        // destination into a deep-link intent for that request, which is broadcast instead of
        // being started here.
        val ticketId = view.intent?.extras?.getString("ticketId")

        if (ticketId != null) {
            val intentConfig = RequestUiConfig.Builder()
                    .withRequestId(ticketId)
                    .deepLinkIntent(view, *arrayOf(intent))

            view.sendBroadcast(intentConfig)
        } else {
            validateIntentDeepLinkData(intent)
        }
    }

    /**
     * The destination is started from the success listener, or without deep-link extras from the
     * failure listener, both tied to this activity's lifecycle.
     */
    private fun validateIntentDeepLinkData(intent: Intent) {
        // The link is resolved from the launching intent. The link data or its link may be null,
        // and then every check below is false and the else branch runs.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(view.intent)
                .addOnSuccessListener(view) { pendingDynamicLinkData ->
                    val deepLink: Uri? = pendingDynamicLinkData?.link
                    // The prefix checks look at the whole path, so "/p-" or "/r-" anywhere in it
                    // counts. A path of /p-SUMMER gives the promo code SUMMER, and /r-ABC gives
                    // the referral code ABC.
                    val isPromoLink = deepLink?.path?.contains("/p-") ?: false
                    val isReferralLink = deepLink?.path?.contains("/r-") ?: false
                    val intentData = deepLink?.lastPathSegment?.toUpperCase()

                    when {
                        // Wallet is tested first by comparing the upper-cased last segment with
                        // the enum name, so /wallet matches in any letter case and wins over the
                        // prefix checks.
                        intentData == DeepLinkPath.WALLET.name -> {
                            intent.putExtra("DeepLinkPathData", "wallet")
                            view.startActivity(intent)
                        }
                        isPromoLink -> {
                            intent.putExtra("DeepLinkPathData", "promo_code")
                            val promoCode = deepLink?.lastPathSegment?.replace("p-", "")
                            intent.putExtra("promo_code_data", promoCode)
                            view.startActivity(intent)
                        }
                        isReferralLink -> {
                            intent.putExtra("DeepLinkPathData", "referral_code")
                            val referralCode = deepLink?.lastPathSegment?.replace("r-", "")
                            intent.putExtra("referral_code_data", referralCode)
                            view.startActivity(intent)
                        }
                        else -> {
                            val webViewIntent = Intent(view, WebViewActivity::class.java)
                            webViewIntent.putExtra("KEY_PAGE_URL_REQUEST", URLRequest(deepLink.toString()))
                            webViewIntent.putExtra("KEY_TITLE", view.getString(R.string.app_name))
                            view.startActivity(intent)
                        }
                    }
                }
                .addOnFailureListener(view) { view.startActivity(intent) }
    }
}
