/*
 * Presenter behind the map activity: it receives map, camera, marker and menu events from the
 * activity and turns them into map component updates, vehicle and marker-detail requests, web
 * views and new activities. Each vehicle or marker-detail search is held in its own Disposable and
 * cancelled before a new one starts, so only the latest response reaches the screen. For a locally
 * stored trip in the created state, it checks the lock over Bluetooth as soon as it is built and,
 * on every resume, polls the server on a timer. onScanFlowStart and onViewDestroy stop that timer
 * and the Bluetooth work, and onViewDestroy also cancels every pending request.
 */
package br.com.caldador.ui.presenters

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat

import br.com.caldador.R
import br.com.caldador.application.extensions.rx.delaySubscriptionWithCallback
import br.com.caldador.application.extensions.schedule
import br.com.caldador.model.MenuItemType
import br.com.caldador.model.OfflineTrip
import br.com.caldador.repository.MapConfigurationRepository
import br.com.caldador.repository.SessionRepository
import br.com.caldador.service.GeoJsonService
import br.com.caldador.service.MapConfigurationService
import br.com.caldador.service.OfflineTripService
import br.com.caldador.service.PositionsService
import br.com.caldador.service.TripsService
import br.com.caldador.service.UsersService
import br.com.caldador.service.VehicleService
import br.com.caldador.service.WebViewService
import br.com.caldador.service.WhitelistConfig
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.api.listeners.OnTripFoundCallback
import br.com.caldador.service.api.responses.Message
import br.com.caldador.service.api.responses.MessageType
import br.com.caldador.service.bluetooth.SmartLockManager
import br.com.caldador.service.tasks.LocationServiceTask
import br.com.caldador.ui.MarkerDetailsComponent
import br.com.caldador.ui.MenuItemConfiguration
import br.com.caldador.ui.activities.CouponsActivity
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.ReceiptsHistoryActivity
import br.com.caldador.ui.activities.webview.AsyncURLRequestTransformer
import br.com.caldador.ui.activities.webview.CybersourceURLRequestTransformer
import br.com.caldador.ui.activities.webview.JsonWebTokenURLRequestTransformer
import br.com.caldador.ui.activities.webview.QueryParameterURLTransformer
import br.com.caldador.ui.activities.webview.URLRequestTransformer
import br.com.caldador.ui.adapters.map.MainMapComponent
import br.com.caldador.ui.adapters.map.MapContext
import br.com.caldador.ui.adapters.map.MapVehicleLayer
import br.com.caldador.ui.fragment.HomeActionsConfiguration

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.selrabex.android.data.security.CybersourceRepository
import com.selrabex.models.markers.MarkerDetailsConfiguration
import com.selrabex.models.poi.PointOfInterest
import com.selrabex.models.receipt.PostAction
import com.selrabex.models.responses.TripResponse
import com.selrabex.models.responses.VehicleList
import com.selrabex.referrals.ReferralActivity
import com.zopim.android.sdk.api.ZopimChat
import com.zopim.android.sdk.api.ZopimChatApi
import com.zopim.android.sdk.prechat.ZopimChatActivity

import grow.bluetooth.VehicleStatus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.concurrent.TimeUnit

import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestUiConfig

/**
 * Implements OnMapReadyCallback, so the map is handed in through onMapReady; until then no map
 * component exists.
 */
class GoogleMapPresenter(
        val view: MapActivity,
        private val userService: UsersService,
        private val webviewService: WebViewService,
        private val tripsService: TripsService,
        private var bikeService: VehicleService,
        private val analytics: Analytics,
        private val locationProvider: LocationServiceTask,
        geoJsonService: GeoJsonService,
        mapConfigurationService: MapConfigurationService
) : OnMapReadyCallback {

    /**
     * Used only by isLocationEnabled to read the last known location.
     */
    private val positionsService = PositionsService(view)
    /**
     * Created once, in the first onMapReady that gets a non-null map while location is accessible.
     * Before that, every `?.` call on it does nothing, and onMapIdle starts no vehicle search.
     */
    private var mainMapComponent: MainMapComponent? = null
    /**
     * The last layer filter that was applied. onHomeActionsConfigurationChanged compares against
     * it to avoid filtering and rendering again when the layer has not changed.
     */
    private var selectedLayer: MapVehicleLayer? = null
    /**
     * Holds at most one vehicle search. It is not in disposeBag, so it is replaced and disposed by
     * hand.
     */
    private var vehiclesAroundDisposable: Disposable? = null
    /**
     * Holds at most one marker-detail request. Vehicle searches, camera moves and layer changes
     * dispose it so that a late response cannot reopen the details panel.
     */
    private var markerDetailsDisposable: Disposable? = null

    private val offlineTripService = OfflineTripService(view)
    /**
     * Non-null while trip polling runs. The null check in startCheckingTripStatus relies on this
     * so that repeated resumes do not start a second timer.
     */
    private var statusTimer: Timer? = null

    /**
     * Holds only the map-configuration subscription. After onViewDestroy disposes it, RxJava
     * disposes anything added later right away.
     */
    private val disposeBag = CompositeDisposable()
    private val mapConfigurationRepository = MapConfigurationRepository(view, geoJsonService, mapConfigurationService)
    private val sessionRepository = SessionRepository(view)
    private val smartLockManager = SmartLockManager.get(view.applicationContext)
    private val cybersourceRepository = CybersourceRepository(view)

    val whitelistConfiguration = WhitelistConfig(view)

    /**
     * The lock check runs once, on construction, and does not wait for a resume.
     */
    init {
        analytics.logEyeball()
        startCheckingLockStatusWithTimeout()
    }

    /**
     * Polling and Bluetooth scanning restart on each resume; clearBlueoothService undoes both.
     */
    fun onViewResume() {
        startCheckingTripStatus()
        smartLockManager.startBluetoothScanning()
    }

    fun onScanFlowStart() {
        clearBlueoothService()
    }

    /**
     * The timer reference is set back to null so that a later startCheckingTripStatus can create a
     * new timer.
     */
    private fun clearBlueoothService() {
        statusTimer?.cancel()
        statusTimer = null
        smartLockManager.stopBluetoothScanning()
        smartLockManager.disconnect()
    }

    /**
     * The two single disposables are disposed separately because they are not in disposeBag.
     */
    fun onViewDestroy() {
        vehiclesAroundDisposable?.dispose()
        markerDetailsDisposable?.dispose()
        disposeBag.dispose()
        clearBlueoothService()
    }

    /**
     * Does nothing when there is no stored trip or the trip is not in the created state.
     */
    private fun startCheckingLockStatusWithTimeout() {
        offlineTripService.currentTrip()?.let {
            if (it.isCreated()) {
                connectBluetoothAndCheckStatus(it)
            }
        }
    }

    /**
     * Without Bluetooth credentials, nothing happens. ENABLED or UNLOCKED confirms the unlock,
     * while LOCKED or UNABLE reports an unlock timeout and clears the trip. Any other status is
     * ignored. The failure callback is handled exactly like a closed lock.
     */
    private fun connectBluetoothAndCheckStatus(it: OfflineTrip) {
        it.bluetoothCredentials?.let { credentials ->
            smartLockManager.getStatus(credentials, CURRENT_TRIP_STATUS_CHECK_TIMEOUT, { lockStatus ->
                when (lockStatus) {
                    VehicleStatus.ENABLED, VehicleStatus.UNLOCKED -> onLockOpened(it)
                    VehicleStatus.LOCKED, VehicleStatus.UNABLE -> onLockClosed(it)
                    else -> {
                    }
                }
            }, {
                onConnectionTimeout(it)
            })
        }
    }

    /**
     * Without location access it asks for permission and does not touch the map. A null map skips
     * the setup but still tries to centre on the user. Calling this again reuses the existing
     * component and does not reload the configuration.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        if (locationProvider.canAccessMyLocation()) {
            googleMap?.let {
                view.setGoogleMap(it)

                if (mainMapComponent == null) {
                    mainMapComponent = MainMapComponent(view, it)
                    loadMapConfiguration()
                }
            }
            goToMyCurrentLocation()
        } else askForLocationPermissions()
    }

    /**
     * Permission is checked again because the my-location button also calls this.
     */
    private fun goToMyCurrentLocation() {
        if (locationProvider.canAccessMyLocation()) {
            locationProvider.requestCurrentPosition { putLoggedUserOnPosition(it.coordinate) }
        } else askForLocationPermissions()
    }

    /**
     * The pin is placed only when a logged user exists.
     */
    private fun putLoggedUserOnPosition(position: LatLng) {
        userService.loggedUser()?.let { view.putPinOnPosition(position) }
    }

    private fun askForLocationPermissions() = ActivityCompat.requestPermissions(
            view,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            9002
    )

    /**
     * Both conditions must hold. With GPS enabled but no fix recorded yet, this returns false.
     */
    fun isLocationEnabled(): Boolean {
        val locationManager = view.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsIsAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        return gpsIsAvailable && positionsService.getLastKnownLocation() != null
    }

    /**
     * The synchronous transformer list is always empty here; only asynchronous transformers are
     * passed on.
     */
    fun openWebView(url: String?, title: String = "", asyncRequestTransformers: ArrayList<AsyncURLRequestTransformer> = ArrayList()) {
        webviewService.open(url, title, ArrayList(), asyncRequestTransformers)
    }

    fun getMessage(messageType: MessageType): Message? = sessionRepository.getMessage(messageType)

    /**
     * The source parameter depends on the balance sign. For example, (true, false) opens with
     * source=base_home_add_balance and googlePayReady=false, and (false, true) uses
     * base_home_add_balance_when_negative with googlePayReady=true.
     */
    fun addBalanceShortcutTapped(isUserBalancePositive: Boolean, isGooglePayReady: Boolean) {
        val title = view.getString(R.string.web_view_wallet_title)
        val queryParameters = if (isUserBalancePositive) {
            arrayListOf<URLRequestTransformer>(QueryParameterURLTransformer("source", "base_home_add_balance"))
        } else {
            arrayListOf<URLRequestTransformer>(QueryParameterURLTransformer("source", "base_home_add_balance_when_negative"))
        }
        queryParameters.add(QueryParameterURLTransformer("googlePayReady", isGooglePayReady.toString()))
        webviewService.open("https://wallet.example/add-money", title, queryParameters)
    }

    fun addBalanceFromQrScanAlert() {
        val title = view.getString(R.string.web_view_wallet_title)
        val queryParameters = arrayListOf<URLRequestTransformer>(QueryParameterURLTransformer("source", "base_QR_scan_alert"))
        webviewService.open("https://wallet.example/add-money", title, queryParameters)
    }

    /**
     * Latitude, longitude, accuracy and date are added only when a last known location exists.
     * Otherwise the help centre opens with no query parameters. The analytics event is logged
     * after opening.
     */
    fun helpCenterButtonTapped() {
        val queryParameters = ArrayList<URLRequestTransformer>()
        locationProvider.getLastKnownLocation()?.let {
            val locationQueryParams: ArrayList<URLRequestTransformer> = arrayListOf(
                    QueryParameterURLTransformer("lat", it.latitude.toString()),
                    QueryParameterURLTransformer("lng", it.longitude.toString()),
                    QueryParameterURLTransformer("accuracy", it.accuracy.toString()),
                    QueryParameterURLTransformer("locationDate", it.dateAsString())
            )
            queryParameters.addAll(locationQueryParams)
        }

        val title = view.getString(R.string.web_view_help_center_title)

        webviewService.open(sessionRepository.helpCenterUrl(), title, queryParameters)
        analytics.logReportProblem()
    }

    /**
     * Maps each stored menu item to a configuration. The list is mutable, so the caller may change
     * it.
     */
    fun loadMenu(): MutableList<MenuItemConfiguration> {
        return sessionRepository.getMenuItems().map { MenuItemConfiguration.from(it) }.toMutableList()
    }

    /**
     * The component is told about the idle camera first. The vehicle search then starts with a
     * one-second delay, and because each search disposes the previous one, rapid pans leave only
     * the last search running.
     */
    fun onMapIdle(map: GoogleMap) {
        mainMapComponent?.onCameraIdle()

        if (mainMapComponent != null) {
            startFindingVehiclesNearby(map, 1L)
        }
    }

    /**
     * Disposing the marker-detail request here drops any details still loading when the map moves.
     * The callback shows the searching label. doFinally hides it again on success, error or
     * disposal, so it never stays visible. Errors are ignored.
     */
    private fun startFindingVehiclesNearby(googleMap: GoogleMap, delaySeconds: Long) {
        markerDetailsDisposable?.dispose()
        vehiclesAroundDisposable?.dispose()

        // The query is built from the currently visible region. Results are observed on the main
        // thread because they update views.
        vehiclesAroundDisposable = bikeService.vehiclesAround(googleMap.projection.visibleRegion)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .delaySubscriptionWithCallback(delaySeconds, TimeUnit.SECONDS) {
                    view.findViewById<TextView>(R.id.lookingForVehiclesTextView).visibility = View.VISIBLE
                }
                .doFinally { view.findViewById<TextView>(R.id.lookingForVehiclesTextView).visibility = View.GONE }
                .subscribe({ handleVehiclesNearbyResponse(it) }, { })
    }

    /**
     * The component draws the vehicles before the activity is told that they loaded.
     */
    private fun handleVehiclesNearbyResponse(vehicleList: VehicleList) {
        mainMapComponent?.add(vehicleList)

        view.onVehiclesLoaded(vehicleList)
    }

    /**
     * Passes the stored messages so the component can show them at the tapped point.
     */
    fun onBackgroundPolygonTapped(latLng: LatLng, map: GoogleMap) {
        mainMapComponent?.showOutOfAreaMarker(latLng, sessionRepository.getMessages(), map)
    }

    fun onPolygonTapped() {
        mainMapComponent?.hideOutOfAreaMarker()
    }

    fun addPointsOfInterest(pointsOfInterest: List<PointOfInterest>) {
        mainMapComponent?.addPointsOfInterest(pointsOfInterest)
    }

    /**
     * markerFrom gives null for a marker the component does not map, and such taps are ignored. An
     * empty details panel is shown at once as a placeholder, and the vehicle search is cancelled
     * so the map does not refresh under the panel.
     */
    fun onMarkerTapped(marker: Marker) {
        val yellowMarker = mainMapComponent?.markerFrom(marker)
        if (yellowMarker != null) {
            yellowMarker.logAction(view, MapContext.main, analytics)
            view.findViewById<MarkerDetailsComponent>(R.id.markerDetailsComponent).render(MarkerDetailsConfiguration.empty())
            view.findViewById<MarkerDetailsComponent>(R.id.markerDetailsComponent).show()
            mainMapComponent?.hideOutOfAreaMarker()

            vehiclesAroundDisposable?.dispose()
            markerDetailsDisposable?.dispose()

            // The response is held for 250 ms. retry(3) resubscribes up to three more times, so
            // there are up to four attempts before the error handler hides the panel.
            markerDetailsDisposable = bikeService.markerDetails(yellowMarker)
                    .subscribeOn(Schedulers.io())
                    .delay(250L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(3L)
                    .subscribe({ handleMarkerDetailsResponse(it) }, { handleMarkerDetailFetchError() })
        }
    }

    /**
     * Disposing first stops a pending response from showing the panel again after it is hidden.
     */
    fun onCameraStartMove() {
        markerDetailsDisposable?.dispose()
        view.findViewById<MarkerDetailsComponent>(R.id.markerDetailsComponent).hide()
    }

    private fun handleMarkerDetailsResponse(details: MarkerDetailsConfiguration) {
        view.findViewById<MarkerDetailsComponent>(R.id.markerDetailsComponent).render(details)
        view.findViewById<MarkerDetailsComponent>(R.id.markerDetailsComponent).show()
    }

    private fun handleMarkerDetailFetchError() {
        view.findViewById<MarkerDetailsComponent>(R.id.markerDetailsComponent).hide()
    }

    /**
     * The vehicle search starts with a one-second delay whether or not location access is granted.
     */
    fun onMyLocationButtonTapped(map: GoogleMap?) {
        goToMyCurrentLocation()
        map?.let { startFindingVehiclesNearby(it, 1) }
    }

    /**
     * Navigation to the running screen happens before the local status is set to running.
     */
    private fun onLockOpened(currentTrip: OfflineTrip) {
        tripsService.confirmUnlock(currentTrip.id, null)

        view.goToRunningScreen(currentTrip.id)
        offlineTripService.setStatusToRunning()
    }

    /**
     * Reports an unlock timeout to the server and drops the local trip.
     */
    private fun onLockClosed(currentTrip: OfflineTrip) {
        tripsService.bluetoothUnlockTimeout(currentTrip.id)

        offlineTripService.clear()
    }

    /**
     * Handled the same way as a closed lock.
     */
    private fun onConnectionTimeout(currentTrip: OfflineTrip) {
        tripsService.bluetoothUnlockTimeout(currentTrip.id)

        offlineTripService.clear()
    }

    /**
     * Needs all of these: a stored trip, a time configuration with a fetch interval, the created
     * state, and no running timer. With an interval of 15, the first check runs immediately (delay
     * 0) and then every 15 * 1000 = 15000 ms.
     */
    private fun startCheckingTripStatus() {
        val currentTrip = offlineTripService.currentTrip()
        if (currentTrip != null) {
            sessionRepository.getTimeConfiguration()?.fetchTripTimeInSeconds?.let { interval ->
                if (currentTrip.isCreated() && statusTimer == null) {
                    statusTimer = Timer()
                    statusTimer?.schedule({ checkServerTripStatus() }, 0, interval * 1000L)
                }
            }
        }
    }

    /**
     * Failures are ignored; the next timer tick simply tries again.
     */
    private fun checkServerTripStatus() {
        val currentTrip = offlineTripService.currentTrip()
        if (currentTrip != null) {
            tripsService.findTripById(currentTrip.id, object : OnTripFoundCallback {
                override fun success(trip: TripResponse, retryPeriod: Long) {
                    // currentTrip was read before the request. If that trip was already running,
                    // polling stops without looking at the response.
                    if (currentTrip.status == OfflineTrip.Status.RUNNING) {
                        statusTimer?.cancel()
                        statusTimer = null
                        return
                    }

                    // This branch syncs the local trip and navigates but does not cancel the timer
                    // itself.
                    if (trip.isRunning()) {
                        offlineTripService.sync(trip)

                        view.goToRunningScreen(trip.id)
                    }

                    // The id is compared with a fresh read so that a different trip stored since
                    // the request started is not cleared.
                    if (trip.isEndedOrCanceled() && trip.id == offlineTripService.currentTrip()?.id) {
                        offlineTripService.clear()
                        statusTimer?.cancel()
                        statusTimer = null
                    }
                }

                override fun failure() {}
            })
        }
    }

    /**
     * Added to disposeBag so it ends with the view. The result is applied only if the component
     * still exists.
     */
    private fun loadMapConfiguration() {
        mapConfigurationRepository.mapComponents()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mainMapComponent?.loadMap(it) }, { })
                .addTo(disposeBag)
    }

    fun openPostAction(postAction: PostAction) {
        openWebView(postAction.webviewUrl, postAction.title)
    }

    /**
     * The filter and render happen only when the layer is new or different. The out-of-area marker
     * and the details panel are hidden on every call.
     */
    fun onHomeActionsConfigurationChanged(configuration: HomeActionsConfiguration) {
        if (selectedLayer == null || selectedLayer != configuration.selectedLayer) {
            mainMapComponent?.applyFilter(configuration.selectedLayer)
            mainMapComponent?.render()

            selectedLayer = configuration.selectedLayer
        }

        mainMapComponent?.hideOutOfAreaMarker()
        markerDetailsDisposable?.dispose()
        view.findViewById<MarkerDetailsComponent>(R.id.markerDetailsComponent).hide()
    }

    /**
     * Because `when` is used as a statement, item types not listed here are ignored.
     */
    fun onNavigationDrawerItemSelected(configuration: MenuItemConfiguration) {
        when (configuration.item.type) {
            MenuItemType.TRIP_HISTORY -> startTripHistoryFlow(configuration)
            MenuItemType.WALLET -> {
            analytics.logWalletMenuOptionSelected()
            analytics.logSegmentWalletOpenedFromDrawerMenu()
            view.startWalletFlow()
            }
            MenuItemType.CHAT -> startChatFlow()
            MenuItemType.LOGOUT -> startLogoutFlow()
            MenuItemType.REFERRAL -> startReferralsFlow(configuration)
            MenuItemType.FAQ -> startFaqFlow()
            MenuItemType.WEBVIEW -> {
                // A null URL does nothing. A URL containing "coupons" opens the native coupons
                // screen instead of a web view.
                configuration.item.content.url?.let {
                    if (it.contains("coupons")) {
                        startCouponsFlow(configuration)
                    } else {
                        openWebView(configuration.item.content.url, configuration.item.content.label)
                    }
                }
            }
        }
    }

    private fun startLogoutFlow() {
        view.performLogout()
    }

    /**
     * Requests created from the help centre carry the "Yellow" tag, and the contact button is
     * shown.
     */
    private fun startFaqFlow() {
        val uiConfig = RequestUiConfig.Builder().withTags("Yellow").config()
        HelpCenterActivity.builder()
                .withContactUsButtonVisible(true)
                .show(view, uiConfig)
    }

    private fun startTripHistoryFlow(configuration: MenuItemConfiguration) {
        val intent = Intent(view, ReceiptsHistoryActivity::class.java)
        intent.putExtra("KEY_TITLE", configuration.item.content.label)
        view.startActivity(intent)
    }

    /**
     * The chat API is started before its activity is launched, with the same "Yellow" tag.
     */
    private fun startChatFlow() {
        val config = ZopimChat.SessionConfig().tags("Yellow")
        ZopimChatApi.start(view)
        ZopimChatActivity.startActivity(view, config)
    }

    /**
     * The Cybersource transformer is always first. The token transformer is appended only when a
     * token is given, so the order of the list is the order in which they are passed.
     */
    fun startWalletFlow(jsonWebToken: String? = null) {
        val walletUrl = sessionRepository.walletViewUrl()
        val asyncTransfomers = arrayListOf<AsyncURLRequestTransformer>(CybersourceURLRequestTransformer(cybersourceRepository))

        jsonWebToken?.let {
            asyncTransfomers.add(JsonWebTokenURLRequestTransformer(jsonWebToken))
        }
        val title = view.getString(R.string.web_view_wallet_title)
        openWebView(walletUrl, title, asyncTransfomers)
    }

    private fun startCouponsFlow(configuration: MenuItemConfiguration) {
        val intent = Intent(view, CouponsActivity::class.java)
        intent.putExtra("KEY_TITLE", configuration.item.content.label)
        view.startActivity(intent)
    }

    /**
     * The title comes from resources rather than a menu label, and the promo code travels as the
     * KEY_CODE extra.
     */
    fun startCouponsFlowWithCode(promoCode: String) {
        val intent = Intent(view, CouponsActivity::class.java)
        intent.putExtra("KEY_TITLE", view.getString(R.string.coupons_title_promotions))
        intent.putExtra("KEY_CODE", promoCode)
        view.startActivity(intent)
    }

    private fun startReferralsFlow(configuration: MenuItemConfiguration)  {
        val intent = Intent(view, ReferralActivity::class.java)
        intent.putExtra("KEY_TITLE", configuration.item.content.label)
        view.startActivity(intent)
    }

    companion object {
        /**
         * The timeout passed to the lock status check in connectBluetoothAndCheckStatus.
         */
        private const val CURRENT_TRIP_STATUS_CHECK_TIMEOUT: Long = 30
    }
}
