/*
 * Runs the screen shown during an active trip: it builds the map once, refreshes timer, price,
 * distance and battery on each repository trip update, and shows alert dialogs ranked by priority.
 * Ending a scooter trip passes through Bluetooth, location-settings and mock-location checks
 * before a finish request is sent, with local broadcasts and error alerts around it. Rx work is
 * held in disposeBag or in dedicated disposables, and all of them are released in onDestroy.
 * tripAlertDialog and isPaused are shared state that decide whether a new alert may appear, and
 * onCreate must run for trip polling to start.
 */
package br.com.caldador.ui.presenters

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import br.com.caldador.R
import br.com.caldador.application.extensions.rx.delaySubscriptionWithCallback
import br.com.caldador.model.Exceptions.FinishTripException
import br.com.caldador.model.MapComponents
import br.com.caldador.model.OfflineTrip
import br.com.caldador.model.layerType
import br.com.caldador.model.mapPadding
import br.com.caldador.model.shouldShowUnlockButton
import br.com.caldador.model.unlockButtonAppearDelay
import br.com.caldador.repository.BluetoothConnectionRepository
import br.com.caldador.repository.FinishTripRepository
import br.com.caldador.repository.MapConfigurationRepository
import br.com.caldador.repository.PopupMessageRepository
import br.com.caldador.repository.RunningTripRepository
import br.com.caldador.repository.SessionRepository
import br.com.caldador.service.GeoJsonService
import br.com.caldador.service.MapConfigurationService
import br.com.caldador.service.OfflineTripService
import br.com.caldador.service.PositionsService
import br.com.caldador.service.VehicleService
import br.com.caldador.service.WebViewService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.tasks.LocationServiceTask
import br.com.caldador.ui.activities.RunningActivity
import br.com.caldador.ui.activities.showNoBluetoothAlert
import br.com.caldador.ui.activities.webview.QueryParameterURLTransformer
import br.com.caldador.ui.activities.webview.URLRequestTransformer
import br.com.caldador.ui.adapters.map.MainMapComponent
import br.com.caldador.ui.adapters.map.MapContext
import br.com.caldador.ui.adapters.map.YellowMarker
import br.com.caldador.ui.fragment.DialogPriority
import br.com.caldador.ui.fragment.TripAlertConfiguration
import br.com.caldador.ui.fragment.TripAlertFragment
import br.com.caldador.ui.fragment.TripAlertFragmentCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.selrabex.models.TripAlertButtonType
import com.selrabex.models.poi.PointOfInterest
import com.selrabex.models.responses.VehicleList
import com.selrabex.util.LocationManager
import com.zopim.android.sdk.api.ZopimChat
import com.zopim.android.sdk.api.ZopimChatApi
import com.zopim.android.sdk.prechat.ZopimChatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RunningTripPresenter(
    val view: RunningActivity,
    private val webviewService: WebViewService,
    private var vehicleService: VehicleService,
    private val analytics: Analytics,
    private val finishTripRepository: FinishTripRepository,
    private val locationProvider: LocationServiceTask,
    geoJsonService: GeoJsonService,
    mapConfigurationService: MapConfigurationService
) : OnMapReadyCallback, LocationManager.LocationSettingsListener {

    companion object {
        /**
         * Passed straight to RunningTripRepository.getTripUpdates as its start delay and period;
         * the time units are whatever that repository applies.
         */
        private const val TRIP_FETCH_DELAY = 0L
        private const val TRIP_FETCH_PERIOD = 1000L
    }

    /**
     * Created on the first onMapReady only; until then every map call below goes through ?. and
     * does nothing.
     */
    private var mainMapComponent: MainMapComponent? = null
    private val offlineTripService = OfflineTripService(view)
    private val positionsService = PositionsService(view)
    private val sessionRepository: SessionRepository = SessionRepository(view)
    private val localBroadcastManager = LocalBroadcastManager.getInstance(view.applicationContext)
    private val mapConfigurationRepository = MapConfigurationRepository(view, geoJsonService, mapConfigurationService)
    private val popupMessageRepository = PopupMessageRepository(view)
    private val runningTripRepository = RunningTripRepository(view)
    private val bluetoothConnectionRepository = BluetoothConnectionRepository(view)
    private val disposeBag: CompositeDisposable = CompositeDisposable()
    /**
     * Kept outside disposeBag because it is replaced on every camera idle; disposing the old one
     * cancels a search that is still pending.
     */
    private var vehiclesAroundDisposable: Disposable? = null
    /**
     * The dialog currently shown; its priority decides whether a new alert replaces it or is
     * dropped.
     */
    private var tripAlertDialog: TripAlertFragment? = null
    /**
     * Null or disposed means no finish request is running, which onResume relies on before
     * resetting the finalizing UI.
     */
    private var finishTripDisposable: Disposable? = null
    /**
     * While true, showTripAlertDialog drops every new alert instead of queuing it.
     */
    private var isPaused = false

    override fun onMapReady(map: GoogleMap) {
        view.setGoogleMap(map)
        // A repeated onMapReady only hands the new map to the view; the component, filters and map
        // configuration are not rebuilt.
        if (mainMapComponent == null) {
            mainMapComponent = MainMapComponent(view, map)
            mainMapComponent?.applyFilter(MapContext.trip)
            val ongoingTrip = offlineTripService.currentTrip()
            // The POI filter is applied only when an offline trip is stored; without one the trip
            // filter alone is used.
            ongoingTrip?.let { mainMapComponent?.applyPoiFilter(it.vehicleType.layerType) }
            loadMapComponents()
        }
    }

    fun addPointsOfInterest(pointsOfInterest: List<PointOfInterest>) {
        if (pointsOfInterest.isNotEmpty()) {
            mainMapComponent?.addPointsOfInterest(pointsOfInterest)
        }
    }

    private fun loadMapComponents() {
        // Loads on the single scheduler and applies on the main thread; errors are swallowed, so
        // the map simply stays without components.
        val loadMapComponentsSubscription = mapConfigurationRepository.mapComponents()
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { components: MapComponents -> mainMapComponent?.loadMap(components) },
                { }
            )
        // Once onDestroy has disposed the bag, anything added later is disposed immediately.
        loadMapComponentsSubscription.addTo(disposeBag)
    }

    fun yellowMarker(from: Marker): YellowMarker? {
        return mainMapComponent?.markerFrom(from)
    }

    fun onMarkerTapped(desiredMarker: Marker?) {
        desiredMarker?.let {
            mainMapComponent?.markerFrom(desiredMarker)?.let { marker ->
                marker.logAction(view, MapContext.trip, analytics)
                // Tapping a known marker cancels the pending nearby search, and the next onMapIdle
                // starts a new one.
                vehiclesAroundDisposable?.dispose()
                vehiclesAroundDisposable = null
            }
        }
    }

    fun onMapIdle(map: GoogleMap) {
        mainMapComponent?.onCameraIdle()
        // Every camera idle restarts the nearby search with a one-second delayed subscription.
        startFindingVehiclesNearby(map, 1)
    }

    fun onBackgroundPolygonTapped(center: LatLng, map: GoogleMap) {
        mainMapComponent?.showOutOfAreaMarker(center, sessionRepository.getMessages(), map)
    }

    fun onPolygonTapped() {
        mainMapComponent?.hideOutOfAreaMarker()
    }

    private fun startFindingVehiclesNearby(map: GoogleMap, delayInSeconds: Long) {
        vehiclesAroundDisposable?.dispose()
        // The previous search is disposed first, so only the latest visible region is queried. The
        // label is made visible through the delay callback, and doFinally hides it on success,
        // error or dispose. Errors are ignored.
        vehiclesAroundDisposable = vehicleService.vehiclesAround(map.projection.visibleRegion)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .delaySubscriptionWithCallback(delayInSeconds, TimeUnit.SECONDS, callback = {
                view.findViewById<TextView>(R.id.lookingForVehiclesTextView).visibility = View.VISIBLE
            })
            .doFinally {
                view.findViewById<TextView>(R.id.lookingForVehiclesTextView).visibility = View.GONE
            }
            .subscribe({ handleVehiclesNearbyResponse(it) }, { })
    }

    private fun handleVehiclesNearbyResponse(vehicleList: VehicleList) {
        mainMapComponent?.add(vehicleList)
    }

    fun onCreate(duration: Long) {
        setupChronometer(duration)
        // The Bluetooth repository is cleared both here and in onDestroy, so each trip screen
        // starts and ends with it empty.
        bluetoothConnectionRepository.clear()
    }

    fun onDestroy() {
        runningTripRepository.cancelTasks()
        // A disposed CompositeDisposable cannot be reused, so the presenter must not start new map
        // loads after this.
        disposeBag.dispose()
        vehiclesAroundDisposable?.dispose()
        finishTripDisposable?.dispose()
        bluetoothConnectionRepository.clear()
    }

    fun onPause() {
        isPaused = true
    }

    fun onResume() {
        isPaused = false
        // While a finish request is still running, the finalizing state is left on screen;
        // otherwise it is reset from the stored trip.
        if (finishTripDisposable == null || finishTripDisposable!!.isDisposed) {
            resetFinishTripState()
        }
    }

    private fun resetFinishTripState() {
        val offlineTrip = offlineTripService.currentTrip()
        if (offlineTrip != null) view.endFinalizingScooterTrip(offlineTrip.vehicleType)
    }

    private fun setupChronometer(duration: Long) {
        // Local counter bumped once per trip update. updateTimer shows whichever is larger, this
        // counter or the trip's stored duration.
        var currentDuration = duration
        view.updateChronometer(duration)
        runningTripRepository.getTripUpdates(TRIP_FETCH_DELAY, TRIP_FETCH_PERIOD) { offlineTrip ->
            currentDuration++
            updateTimer(offlineTrip, currentDuration)
            updatePrice(offlineTrip)
            updatePosition(offlineTrip.id)
            updateBatteryInfo(offlineTrip)
        }
        // A non-null first component shows a low-priority alert; a null one dismisses the current
        // alert, but only if that alert is low priority.
        runningTripRepository.getAlertUpdates { tripAlertConfiguration ->
            tripAlertConfiguration.first?.let { showTripAlertDialog(it, DialogPriority.low) }
                ?: dismissTripAlertDialog()
        }
    }

    fun goToMyCurrentLocation() {
        // Without location access, permission is requested instead; the marker is placed only when
        // a position arrives later.
        if (locationProvider.canAccessMyLocation()) {
            view.setMyLocationEnabled()
            locationProvider.requestCurrentPosition { view.markInPosition(it.coordinate) }
        } else {
            askForLocationPermissions()
        }
    }

    fun gpsButtonTapped() {
        if (locationProvider.canAccessMyLocation()) {
            // Unlike goToMyCurrentLocation, this does nothing when access is missing.
            locationProvider.requestCurrentPosition { view.animateTo(it.coordinate) }
        }
    }

    fun helpCenterButtonTapped() {
        offlineTripService.currentTrip()?.let {
            openHelpCenter(it)
        }
    }

    private fun openChat() {
        val offlineTrip = offlineTripService.currentTrip()
        // With no stored trip, the safe call gives null and toString turns it into the tag "null".
        val config = ZopimChat.SessionConfig().tags("Acme", offlineTrip?.vehicleType.toString())
        ZopimChatApi.start(view)
        ZopimChatActivity.startActivity(view, config)
    }

    private fun updateTimer(offlineTrip: OfflineTrip, currentTimeStamp: Long) {
        // Example: onCreate with 120 and three updates gives a counter of 123; if the trip reports
        // 130, 130 is shown and stored, otherwise 123.
        val tripDuration = if (offlineTrip.duration > currentTimeStamp) offlineTrip.duration else currentTimeStamp
        view.updateChronometer(tripDuration)
        offlineTripService.updateDuration(tripDuration)
    }

    fun tryRequestScooterTripValidation() {
        // With Bluetooth off, the view is asked to enable it and nothing else happens. With it on,
        // a missing GPS provider or stored location starts the location-settings flow; otherwise
        // the mock-location check runs.
        if (isBluetoothEnabled()) {
            if (!isBluetoothEnabled())
                startNoBluetoothFlow()
            else if (!isLocationEnabled())
                startNoLocationFlow()
            else {
                // The result comes back through onMockedLocationFound, which either aborts or
                // starts the finish request.
                view.locationManager.checkForMockLocation(this)
            }
        } else {
            view.enableBluetooth()
        }
    }

    private fun requestScooterTripValidation(offlineTrip: OfflineTrip) {
        // The duration is saved before FINISH_SCOOTER_TRIP is broadcast, and any earlier finish
        // request is disposed so only one runs at a time.
        view.startFinalizingScooterTrip()
        offlineTripService.updateTripDuration(offlineTrip.duration)
        val intent = Intent("FINISH_SCOOTER_TRIP")
        localBroadcastManager.sendBroadcast(intent)
        finishTripDisposable?.dispose()
        finishTripDisposable = finishTripRepository.finishScooterTripAndWait(offlineTrip)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // On error the same intent is broadcast again and the finalizing UI is reset
                // before handleScooterFinishTripError shows its alert. The success handler does
                // nothing.
                localBroadcastManager.sendBroadcast(intent)
                resetFinishTripState()
            }
            .subscribe(::handleScooterFinishTripTimeout) { handleScooterFinishTripError(it) }
    }

    private fun handleScooterFinishTripTimeout() {
    }

    private fun handleScooterFinishTripError(throwable: Throwable) {
        // Only a CompositeException is searched for a FinishTripException; its alert config is
        // shown at maximum priority. Any other error gets the generic timeout alert.
        if (throwable is CompositeException) {
            val composition = throwable.exceptions
            val finishTripError = composition
                .filterIsInstance<FinishTripException>().firstOrNull()
            if (finishTripError != null) {
                showTripAlertDialog(finishTripError.tripAlertConfig, DialogPriority.maximum)
            } else {
                view.showAlert(R.string.trip_error_timeout_title, R.string.trip_error_timeout_message)
            }
        } else {
            view.showAlert(R.string.trip_error_timeout_title, R.string.trip_error_timeout_message)
        }
    }

    private fun dismissTripAlertDialog() {
        tripAlertDialog?.let {
            // High and maximum dialogs survive alert updates and stay until the user closes them.
            if (it.priority == DialogPriority.low) {
                it.dialog?.dismiss()
                tripAlertDialog = null
            }
        }
    }

    private fun showTripAlertDialog(configuration: TripAlertConfiguration, priority: DialogPriority) {
        // Example: with a low dialog open, a high one dismisses it and takes its place. With a
        // high dialog open, a low or another high one is dropped. A new dialog wins only when its
        // priority compares strictly higher.
        if (isPaused) return
        tripAlertDialog?.let { if (it.priority >= priority) return }
        tripAlertDialog?.let {
            if (it.priority < priority) {
                it.dialog?.dismiss()
                tripAlertDialog = null
            }
        }
        val dialog = TripAlertFragment.with(configuration, priority)
        tripAlertDialog = dialog
        // Both buttons dismiss the dialog and clear tripAlertDialog so later alerts can appear;
        // the action button then routes on buttonType.
        dialog.callback = object : TripAlertFragmentCallback {
            override fun onCloseButtonTapped(fragment: TripAlertFragment) {
                fragment.dialog?.dismiss()
                tripAlertDialog = null
            }

            override fun onActionButtonTapped(fragment: TripAlertFragment) {
                fragment.dialog?.dismiss()
                tripAlertDialog = null
                when (configuration.buttonType) {
                    TripAlertButtonType.WEBVIEWS -> webviewService.open(configuration.buttonUrl)
                    TripAlertButtonType.CHAT_ZENDESK -> openChat()
                    TripAlertButtonType.CAMERA, TripAlertButtonType.END_TRIP, TripAlertButtonType.UNDERSTOOD -> {
                        dialog.dismiss()
                    }
                    else -> {
                    }
                }
            }
        }
        val fragmentManager = view.supportFragmentManager
        // showNow runs on the UI thread and is tagged with the presenter's name in the fragment
        // manager.
        view.runOnUiThread { dialog.showNow(fragmentManager, "RunningTripPresenter") }
    }

    private fun isBluetoothEnabled(): Boolean {
        val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        // A null adapter, meaning the device has no Bluetooth, counts as disabled.
        return mBluetoothAdapter?.isEnabled == true
    }

    private fun isLocationEnabled(): Boolean {
        val manager = view.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        val gpsEnabled = manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
        val locationStored = positionsService.getLastKnownLocation()
        // Both are needed: the GPS provider must be enabled and a last known position must already
        // be stored.
        return gpsEnabled && locationStored != null
    }

    private fun startNoBluetoothFlow() {
        resetFinishTripState()
        view.showNoBluetoothAlert()
    }

    override fun onLocationSettingsChanged(isGpsEnabled: Boolean) {
    }

    private fun startNoLocationFlow() {
        resetFinishTripState()
        view.locationManager.checkLocationSettings(view, this)
    }

    private fun openHelpCenter(offlineTrip: OfflineTrip) {
        val baseUrl = offlineTrip.helpCenterUrl
        // tripId and vehicleType are always added; lat, lng, accuracy and locationDate are added
        // only when a last known location exists.
        val parameters = arrayListOf<URLRequestTransformer>(
            QueryParameterURLTransformer("tripId", offlineTrip.id),
            QueryParameterURLTransformer("vehicleType", offlineTrip.vehicleType.toString())
        )

        locationProvider.getLastKnownLocation()?.let {
            val locationQueryParams = arrayListOf(
                QueryParameterURLTransformer("lat", it.latitude.toString()),
                QueryParameterURLTransformer("lng", it.longitude.toString()),
                QueryParameterURLTransformer("accuracy", it.accuracy.toString()),
                QueryParameterURLTransformer("locationDate", it.dateAsString())
            )
            parameters.addAll(locationQueryParams)
        }
        val title = view.getString(R.string.web_view_help_center_title)
        webviewService.open(baseUrl, title, parameters)
    }

    private fun askForLocationPermissions() {
        // The grant or denial is delivered to the activity's permission-result callback with this
        // request code.
        ActivityCompat.requestPermissions(view, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 9002)
    }

    private fun updatePosition(tripId: String) {
        // Each distance result updates both the screen and the stored offline trip, so the stored
        // trip keeps the latest distance.
        positionsService.getDistance(tripId) {
            view.updateDistance(it)
            offlineTripService.updateDistance(it)
        }
    }

    private fun updatePrice(offlineTrip: OfflineTrip) {
        view.updatePrice(offlineTrip.currentPrice)
        view.updatePriceExplanation(offlineTrip.pricing)
    }

    private fun updateBatteryInfo(offlineTrip: OfflineTrip) {
        view.updateBatteryInfo(offlineTrip.batteryInfo)
    }

    fun clearCurrentTrip() {
        offlineTripService.clear()
    }

    fun updatePopupMessage() {
        popupMessageRepository.getMessage()?.let {
            // Repository messages are shown at high priority, so they replace a low alert but not
            // one of equal or higher priority.
            showTripAlertDialog(TripAlertConfiguration.with(it), DialogPriority.high)
        }
    }

    fun updateControlButtons() {
        offlineTripService.currentTrip()?.let {
            showManualLockButtonIfNeeded(it)
            showBikeLockButtonIfNeeded(it)
            updateSupportButton(it)
        }
    }

    private fun updateSupportButton(offlineTrip: OfflineTrip) {
        view.updateSupportButtonIcon(offlineTrip.vehicleType)
    }

    private fun showManualLockButtonIfNeeded(offlineTrip: OfflineTrip) {
        // Scooter-style types with an unlock button get the manual button after a type-specific
        // delay in milliseconds. All other types get the bike lock button right away, so exactly
        // one of the two paths runs.
        if (!offlineTrip.vehicleType.shouldShowUnlockButton) return
        val delay = offlineTrip.vehicleType.unlockButtonAppearDelay(offlineTrip)
        // The no-argument Handler posts to the looper of the calling thread.
        Handler().postDelayed({
            view.setManualButtonEnabled(true)
            view.updateMapPadding(offlineTrip.vehicleType.mapPadding)
        }, delay)
    }

    private fun showBikeLockButtonIfNeeded(offlineTrip: OfflineTrip) {
        if (offlineTrip.vehicleType.shouldShowUnlockButton) return
        view.setLockBikeButtonEnabled(true)
        view.updateMapPadding(offlineTrip.vehicleType.mapPadding)
    }

    fun clearPopupMessage() {
        popupMessageRepository.clear()
    }

    fun onHowToLockBikeTapped() {
        view.showLockBikeAlertDialog()
    }

    override fun onMockedLocationFound(isMockedLocation: Boolean) {
        // A mocked location aborts the finish and shows an error. Otherwise the stored trip, if
        // any, is sent to finish; with no stored trip, nothing happens.
        if (isMockedLocation) {
            resetFinishTripState()
            view.showAlert(view.getString(R.string.common_alert_error_mocked_location))
        } else {
            offlineTripService.currentTrip()?.let {
                requestScooterTripValidation(it)
            }
        }
    }
}
