/*
 * Acts as the view of RunningTripPresenter for a trip in progress. onCreate builds the presenter,
 * connects the buttons and the finish swipe to it, forwards nearby points of interest from
 * PointsOfInterestViewModel, and gives it the map fragment's async callback, which comes back
 * through setGoogleMap. The presenter then calls the public region methods to draw figures,
 * markers, buttons and alerts. A receiver that is not exported waits for the two receipt
 * broadcasts; either one clears the current trip and replaces this screen. Lifecycle events are
 * forwarded to the presenter.
 */
package br.com.caldador.ui.activities

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import br.com.caldador.R
import br.com.caldador.application.extensions.setOnMarkerClickAndMovedListener
import br.com.caldador.application.extensions.showParkingStationsDuringRide
import br.com.caldador.application.utils.Formatter
import br.com.caldador.application.utils.SizeUtils
import br.com.caldador.model.Padding
import br.com.caldador.model.supportButtonIcon
import br.com.caldador.model.supportButtonPadding
import br.com.caldador.repository.FinishTripRepository
import br.com.caldador.repository.UsersRepository
import br.com.caldador.service.GeoJsonService
import br.com.caldador.service.MapConfigurationService
import br.com.caldador.service.VehicleService
import br.com.caldador.service.WebViewService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.tasks.LocationServiceTask
import br.com.caldador.ui.BatteryInfoComponent
import br.com.caldador.ui.BatteryInfoConfiguration
import br.com.caldador.ui.presenters.RunningTripPresenter
import br.com.caldador.ui.views.SwipeButton
import br.com.caldador.ui.views.SwipeButtonListenerInterface
import br.com.caldador.workers.trip.CurrentTripWorker

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrabex.base.BaseActivity
import com.selrabex.models.VehicleType
import com.selrabex.models.currency.MonetaryAmount
import com.selrabex.models.receipt.ReceiptResponse
import com.selrabex.models.responses.Pricing
import com.selrabex.models.vehicle.BatteryInfo
import com.selrabex.poi.PointsOfInterestViewModel
import com.selrabex.util.LocationManager
import com.selrabex.viewmodel.ViewModelFactory

import javax.inject.Inject

/**
 * The trip in progress: time, price, distance and battery from the stored trip, the map with the
 * vehicles and zones around, help, and finishing the trip. Extras: "KEY_TRIP_ID" and, when known,
 * "KEY_RUNNING_TIME" in seconds. When the trip's receipt arrives the receipt screen takes over.
 */
class RunningActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var usersRepository: UsersRepository
    @Inject lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var locationManager: LocationManager
    @Inject lateinit var webViewService: WebViewService
    @Inject lateinit var vehicleService: VehicleService
    @Inject lateinit var geoJsonService: GeoJsonService
    @Inject lateinit var mapConfigurationService: MapConfigurationService
    @Inject lateinit var finishTripRepository: FinishTripRepository
    @Inject lateinit var locationServiceTask: LocationServiceTask

    /**
     * Built in onCreate; every callback and lifecycle method here assumes onCreate has run.
     */
    private lateinit var presenter: RunningTripPresenter
    private lateinit var pointsOfInterestViewModel: PointsOfInterestViewModel
    /**
     * Null until setGoogleMap runs. The map calls use ?. so presenter calls that come earlier do
     * nothing.
     */
    private var map: GoogleMap? = null
    /**
     * At most one position marker at a time; markInPosition removes the old one before adding a
     * new one.
     */
    private var positionMarker: Marker? = null

    private val receiptReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // The receipt JSON is read from the extra keyed by ReceiptResponse's simple class
                // name and is passed on under the same key.
                ACTION_GENERATED_RECEIPT -> showReceipt(intent.getStringExtra(ReceiptResponse::class.java.simpleName))
                ACTION_GENERATED_RECEIPT_ERROR -> goToMap()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_running)

        presenter = RunningTripPresenter(this, webViewService, vehicleService, analytics, finishTripRepository,
                locationServiceTask, geoJsonService, mapConfigurationService)

        findViewById<TextView>(R.id.lookingForVehiclesTextView).text = getString(R.string.trip_label_looking_for_vehicles, "Yellow")
        findViewById<View>(R.id.floatingGpsButton).setOnClickListener { presenter.gpsButtonTapped() }
        findViewById<View>(R.id.helpCenterButton).setOnClickListener { presenter.helpCenterButtonTapped() }
        findViewById<View>(R.id.lockBikeButton).setOnClickListener { presenter.onHowToLockBikeTapped() }
        findViewById<SwipeButton>(R.id.finishTripSwipeButton).setOnSwipeButtonListenerInterface(object : SwipeButtonListenerInterface {
            override fun onScrollCompleted() {
                presenter.tryRequestScooterTripValidation()
            }

            override fun onScrollChanged(progress: Float) {}
        })

        // The view model is scoped to this activity through the injected factory, so it lasts as
        // long as the activity's view model store.
        pointsOfInterestViewModel = ViewModelProviders.of(this, viewModelFactory).get(PointsOfInterestViewModel::class.java)
        // A resource with no data yet, or a null resource, is skipped, so the presenter only
        // receives actual lists.
        pointsOfInterestViewModel.getClosestPointsOfInterestLiveData().observe(this, Observer { resource ->
            resource?.data?.let { presenter.addPointsOfInterest(it) }
        })

        val filter = IntentFilter().apply {
            addAction(ACTION_GENERATED_RECEIPT)
            addAction(ACTION_GENERATED_RECEIPT_ERROR)
        }
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. The ContextCompat call
        // applies the flag across API levels.
        ContextCompat.registerReceiver(this, receiptReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val tripId = intent.getStringExtra(KEY_TRIP_ID)
        // Checking for a null savedInstanceState starts the worker only on the first creation, not
        // again after a recreation. Without a trip id nothing is started.
        if (savedInstanceState == null && tripId != null) {
            // The worker follows the trip until it ends and has the receipt sent.
            startService(Intent(this, CurrentTripWorker::class.java).putExtra(CurrentTripWorker.KEY_TRIP_ID, tripId))
        }

        // The elapsed seconds default to 0 when the extra is missing, so the timer then starts
        // from zero.
        presenter.onCreate(intent.getLongExtra(KEY_RUNNING_TIME, 0L))
        (supportFragmentManager.findFragmentById(R.id.googleMap) as SupportMapFragment).getMapAsync(presenter)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Popup and buttons are refreshed on each return to the screen, because the trip state may
        // have changed while it was hidden.
        presenter.updatePopupMessage()
        presenter.updateControlButtons()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; leaving it out would keep the receiver
        // registered after the activity is gone.
        unregisterReceiver(receiptReceiver)
        presenter.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is interrupted, is treated as a refusal and
        // does nothing.
        if (requestCode == 9002 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.goToMyCurrentLocation()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the Bluetooth or location settings prompt, the finish is tried again.
        if ((requestCode == REQUEST_CODE_ENABLE_BLUETOOTH || requestCode == 155) && resultCode == RESULT_OK) {
            presenter.tryRequestScooterTripValidation()
        }
    }

    // region Called by the presenter
    fun setGoogleMap(map: GoogleMap) {
        // Only the first map is taken; a later callback would otherwise register every listener a
        // second time.
        if (this.map != null)
            return

        // Leaves 8 dp at the bottom of the map before the presenter sets its own padding through
        // updateMapPadding.
        map.setPadding(0, 0, 0, SizeUtils.dp(8f, resources))
        map.setMaxZoomPreference(19f)
        // Each time the camera stops, the presenter is told. If the remote flag is on, the closest
        // points of interest are also requested for the current zoom, and they arrive through the
        // observer set up in onCreate.
        map.setOnCameraIdleListener {
            presenter.onMapIdle(map)
            if (firebaseRemoteConfig.showParkingStationsDuringRide())
                pointsOfInterestViewModel.getClosestPointOfInterest(map.cameraPosition.zoom)
        }
        map.setOnMapClickListener { presenter.onBackgroundPolygonTapped(it, map) }
        map.setOnPolygonClickListener { presenter.onPolygonTapped() }
        map.setOnMarkerClickAndMovedListener { presenter.onMarkerTapped(it) }
        // Stored after the listeners are set and before goToMyCurrentLocation, which may call
        // markInPosition or animateTo, and those need the map.
        this.map = map
        presenter.goToMyCurrentLocation()
    }

    fun setMyLocationEnabled() {
        // Turning on the location layer throws SecurityException without location permission; the
        // layer then simply stays off.
        try {
            map?.isMyLocationEnabled = true
        } catch (e: SecurityException) {
        }
    }

    fun markInPosition(position: LatLng) {
        positionMarker?.remove()
        positionMarker = map?.addMarker(MarkerOptions().position(position))
        animateTo(position)
    }

    fun animateTo(position: LatLng) {
        // Always moves to zoom 16.5, whatever the current zoom is.
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 16.5f))
    }

    fun updateMapPadding(padding: Padding) {
        // Padding arrives in dp and is converted to pixels for each side.
        map?.setPadding(SizeUtils.dp(padding.left, resources), SizeUtils.dp(padding.top, resources),
                SizeUtils.dp(padding.right, resources), SizeUtils.dp(padding.bottom, resources))
    }

    // The trip figures come from the presenter's timer thread; the views take them on the UI thread.
    fun updateChronometer(duration: Long) = runOnUiThread {
        findViewById<TextView>(R.id.runningTimeTextView).text = Formatter.formatDurationDuringTrip(duration, this)
    }

    fun updateDistance(distance: Double) = runOnUiThread {
        // formatDistance returns the number and the unit separately; they are joined with a space.
        val (value, unit) = Formatter.formatDistance(distance)
        findViewById<TextView>(R.id.runningDistanceTextView).text = "$value $unit"
    }

    fun updatePrice(price: MonetaryAmount) = runOnUiThread {
        findViewById<TextView>(R.id.runningPriceTextView).text = Formatter.formatCurrency(price)
    }

    fun updatePriceExplanation(pricing: Pricing?) = runOnUiThread {
        findViewById<TextView>(R.id.runningPriceExplanationTextView).text = Formatter.formatPricing(pricing)
    }

    fun updateBatteryInfo(batteryInfo: BatteryInfo) = runOnUiThread {
        findViewById<BatteryInfoComponent>(R.id.batteryInfoComponent).render(BatteryInfoConfiguration.from(batteryInfo, this))
    }

    fun updateSupportButtonIcon(vehicleType: VehicleType) {
        // The padding in dp depends on the vehicle type, so each icon fits the round button.
        val padding = SizeUtils.dp(vehicleType.supportButtonPadding, resources)
        findViewById<ImageButton>(R.id.helpCenterButton).apply {
            setImageResource(vehicleType.supportButtonIcon)
            setPadding(padding, padding, padding, padding)
        }
    }

    fun setManualButtonEnabled(enabled: Boolean) {
        // GONE also removes the button from the layout, not just from sight.
        findViewById<SwipeButton>(R.id.finishTripSwipeButton).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setLockBikeButtonEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.lockBikeButton).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun startFinalizingScooterTrip() {
        // With the swipe disabled, a second finish cannot start while this one is running.
        findViewById<SwipeButton>(R.id.finishTripSwipeButton).isEnabled = false
        findViewById<ProgressBar>(R.id.finalizingProgressBar).visibility = View.VISIBLE
    }

    fun endFinalizingScooterTrip(vehicleType: VehicleType) {
        findViewById<SwipeButton>(R.id.finishTripSwipeButton).apply {
            isEnabled = true
            // Puts the swipe back at its start, so the rider can try again after a failed finish.
            resetButtonInitialState()
        }
        findViewById<ProgressBar>(R.id.finalizingProgressBar).visibility = View.GONE
        updateSupportButtonIcon(vehicleType)
    }

    fun enableBluetooth() {
        // The answer comes back in onActivityResult, which retries the finish if Bluetooth was
        // turned on.
        startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_CODE_ENABLE_BLUETOOTH)
    }

    fun showAlert(@StringRes title: Int, @StringRes message: Int) {
        showOkAlert(getString(title), getString(message))
    }

    fun showAlert(message: String) {
        // Used for free-text errors, with the generic title.
        showOkAlert(getString(R.string.common_dialog_oops_title), message)
    }

    fun showLockBikeAlertDialog() {
        AlertDialog.Builder(this)
                .setTitle(R.string.running_lock_bike_title)
                .setMessage(R.string.running_lock_bike_message)
                .setPositiveButton(R.string.common_alert_action_ok) { dialog, _ -> dialog.dismiss() }
                .show()
    }
    // endregion

    private fun showReceipt(receiptJson: String?) {
        // The stored trip is cleared before leaving, so the next screen does not find it still
        // running.
        presenter.clearCurrentTrip()
        startActivity(Intent(this, NewReceiptActivity::class.java).apply {
            putExtra(ReceiptResponse::class.java.simpleName, receiptJson)
            putExtra(NewReceiptActivity.EXTRA_KEY_RECEIPT_FROM_RUNNING_TRIP, true)
        })
        finish()
    }

    /**
     * The receipt could not be sent now; it waits in the queue and the rider goes back to the map.
     */
    private fun goToMap() {
        presenter.clearCurrentTrip()
        startActivity(Intent(this, MapActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK removes the task's other screens, so back cannot return to
            // the finished trip.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }

    companion object {
        const val KEY_TRIP_ID = "KEY_TRIP_ID"
        const val KEY_RUNNING_TIME = "KEY_RUNNING_TIME"
        private const val ACTION_GENERATED_RECEIPT = "ACTION_GENERATED_RECEIPT"
        private const val ACTION_GENERATED_RECEIPT_ERROR = "ACTION_GENERATED_RECEIPT_ERROR"
        /**
         * Matched in onActivityResult to tell the Bluetooth prompt apart from the other prompts.
         */
        private const val REQUEST_CODE_ENABLE_BLUETOOTH = 130
    }
}
