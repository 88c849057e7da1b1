/*
 * Drives the end-of-trip receipt screen. On construction it builds a configuration from the
 * receipt, balance and running-trip flag, renders it on the activity, and opens any post-action
 * web view at once. Later taps arrive through the content-listener callbacks, which share a text,
 * open the report or wallet web views with query parameters, or submit a trip rating. setupMaps
 * must be given the map fragment; once the map is ready it is stored, locked in place and given
 * start and end markers. The Rx subscriptions all go into one shared disposable bag.
 */
package br.com.caldador.ui

import android.content.Intent

import br.com.caldador.R
import br.com.caldador.application.utils.AppFlavor
import br.com.caldador.application.utils.SizeUtils
import br.com.caldador.application.utils.YellowMap
import br.com.caldador.repository.SessionRepository
import br.com.caldador.service.TripsService
import br.com.caldador.service.WebViewService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.api.responses.endPosition
import br.com.caldador.service.api.responses.startPosition
import br.com.caldador.service.tasks.LocationServiceTask
import br.com.caldador.ui.activities.NewReceiptActivity
import br.com.caldador.ui.activities.NewReceiptConfiguration
import br.com.caldador.ui.activities.NewReceiptContentListener
import br.com.caldador.ui.activities.webview.QueryParameterURLTransformer
import br.com.caldador.ui.activities.webview.URLRequestTransformer
import br.com.caldador.ui.extensions.onMapReady

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrabex.models.pay.wallet.CurrentBalance
import com.selrabex.models.receipt.ReceiptResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class NewReceiptPresenter(val receipt: ReceiptResponse,
                          val view: NewReceiptActivity,
                          val currentBalance: CurrentBalance?,
                          private val firebaseRemoteConfig: FirebaseRemoteConfig,
                          private val analytics: Analytics,
                          private val webViewService: WebViewService,
                          private val tripsService: TripsService,
                          private val locationService: LocationServiceTask,
                          fromRunningTrip: Boolean) : NewReceiptContentListener {

    /**
     * Null until the map fragment reports ready; set in setupMaps.
     */
    private var map: GoogleMap? = null
    private val sessionRepository = SessionRepository(view)
    /**
     * Holds the rating and map-ready subscriptions.
     */
    private val compositeBag = CompositeDisposable()

    companion object {
        // Caps zoom so that when start and end are close together, fitting their tiny bounds does
        // not zoom in past level 15.
        private const val RECEIPT_MAX_ZOOM = 15f
    }

    init {
        val configuration = NewReceiptConfiguration.from(currentBalance, receipt, view, fromRunningTrip)
        view.render(configuration)
        // A receipt with a post action opens its web view right after rendering, before any user
        // input.
        receipt.postAction?.let {
            webViewService.open(it.webviewUrl, it.title)
        }
    }

    override fun onShareButtonTapped() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        if ("yellow".equals(AppFlavor.GRIN.name, true)) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, firebaseRemoteConfig.getString(
                "android_grin_share_message"))
        } else {
            sendIntent.putExtra(Intent.EXTRA_TEXT, firebaseRemoteConfig.getString(
                "android_yellow_share_message"))
        }
        // A plain-text ACTION_SEND intent lets any app that accepts text receive the message; the
        // share is logged before the activity starts.
        sendIntent.type = "text/plain"
        analytics.logReceiptShared()
        view.startActivity(sendIntent)
    }

    override fun onReportButtonTapped() {
        // bikeLabel falls back to an empty string when the receipt has no label; tripId is always
        // sent.
        val transformers = arrayListOf<URLRequestTransformer>(
                QueryParameterURLTransformer("bikeLabel", receipt.label.orEmpty()),
                QueryParameterURLTransformer("tripId", receipt.tripId))
        // Location parameters are added only when a last known location exists; otherwise the
        // report page gets just the two trip parameters.
        locationService.getLastKnownLocation()?.let { location ->
            transformers.addAll(arrayListOf(
                QueryParameterURLTransformer("lat", location.latitude.toString()),
                QueryParameterURLTransformer("lng", location.longitude.toString()),
                QueryParameterURLTransformer("accuracy", location.accuracy.toString()),
                QueryParameterURLTransformer("locationDate", location.dateAsString())
            ))
        }
        val reportsUrl = sessionRepository.bikeReportsViewUrl()
        webViewService.open(
            reportsUrl,
            view.getString(R.string.receipt_button_report_problem),
            transformers
        )
    }

    override fun onRateCompleted(rate: Int) {
        // A rating of 4 or 5 also prompts for an app store rating; lower ratings are only logged
        // and submitted.
        if (rate >= 4) {
            view.showAppStoreRatingDialog()
        }
        analytics.logTripRated(rate)
        // Subscribes with empty handlers, so the screen does not react to the outcome; the
        // subscription joins the bag.
        tripsService.rateTrip(receipt.tripId, rate)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
                .addTo(compositeBag)
    }

    fun setupMaps(supportMapFragment: SupportMapFragment) {
        supportMapFragment.onMapReady()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { map = it }
                .subscribe({
                    // Styling and gesture locks are applied before the markers are added and the
                    // camera is moved.
                    layoutMap(it)
                    addMarkers(it)
                }, {})
                .addTo(compositeBag)
    }

    fun openAddBalanceWebView() {
        val title = view.getString(R.string.web_view_wallet_title)
        // Appended as a query parameter to the wallet page URL.
        val transformers = arrayListOf<URLRequestTransformer>(
            QueryParameterURLTransformer("source", "end_trip")
        )
        webViewService.open("https://wallet.example/add-money", title, transformers)
    }

    private fun addMarkers(map: GoogleMap) {
        // Anchor (0.5, 1.0) puts the bottom center of the icon on the coordinate, so the tip of
        // the pin marks the point.
        val startPositionMarkerOptions = MarkerOptions()
            .position(receipt.startPosition)
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_start))
            .anchor(0.5f, 1.0f)

        val endPositionMarkerOptions = MarkerOptions()
            .position(receipt.endPosition)
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_end))
            .anchor(0.5f, 1.0f)

        map.addMarker(startPositionMarkerOptions)
        map.addMarker(endPositionMarkerOptions)

        // The bounds cover both points, and the camera fits them with 45 dp of padding, converted
        // to pixels for the device density.
        val bounds = LatLngBounds.builder()
                .include(receipt.startPosition)
                .include(receipt.endPosition)
                .build()
        map.moveCamera(
            CameraUpdateFactory.newLatLngBounds(bounds, SizeUtils.dp(45f, view.resources))
        )
    }

    private fun layoutMap(map: GoogleMap) {
        YellowMap.setDefaultConfiguration(view, map)
        // With scroll and zoom gestures off, the user cannot move the camera away from the fitted
        // trip.
        map.uiSettings.isScrollGesturesEnabled = false
        map.uiSettings.isZoomGesturesEnabled = false
        map.setMaxZoomPreference(RECEIPT_MAX_ZOOM)
    }

}
