/*
 * Runs the home map screen, wiring a GoogleMapPresenter, several view models and map callbacks
 * together and driving the scan-to-unlock flow. onCreate builds the presenter before
 * setContentView, registers a local broadcast receiver and sets up the view-model observers.
 * onResume then requests the map with the presenter as its ready callback, and setGoogleMap
 * attaches the listeners to the first map it receives. Unlocking is a chain of result-returning
 * steps: location check, mock-location check, Bluetooth check, barcode reader (request 9001),
 * speed-management check and UnlockingActivity (request 3), whose result codes choose an alert, a
 * dialog or a web view. The fields barCode, fallbackCode and stats carry state from one step of
 * that chain to the next.
 */
package br.com.caldador.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import br.com.caldador.R
import br.com.caldador.application.extensions.resetFirebaseInstance
import br.com.caldador.application.extensions.setOnMarkerClickAndMovedListener
import br.com.caldador.application.extensions.showParkingStationsOnMap
import br.com.caldador.application.extensions.showYellowMigrationWall
import br.com.caldador.application.utils.AppFlavor
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.application.utils.SizeUtils
import br.com.caldador.application.utils.YellowMap
import br.com.caldador.model.MenuItem
import br.com.caldador.model.MenuItemContent
import br.com.caldador.model.MenuItemType
import br.com.caldador.model.asJson
import br.com.caldador.repository.RemoteConfigRepository
import br.com.caldador.repository.SessionRepository
import br.com.caldador.service.GeoJsonService
import br.com.caldador.service.MapConfigurationService
import br.com.caldador.service.TripsService
import br.com.caldador.service.UsersService
import br.com.caldador.service.VehicleService
import br.com.caldador.service.WebViewService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.api.responses.MessageType
import br.com.caldador.service.api.responses.ScanRequestError
import br.com.caldador.service.api.responses.TripErrorResponse
import br.com.caldador.service.api.responses.YellowPayRequestError
import br.com.caldador.service.api.responses.YellowPayResponse
import br.com.caldador.service.bluetooth.SystemStats
import br.com.caldador.service.tasks.LocationServiceTask
import br.com.caldador.ui.MenuItemConfiguration
import br.com.caldador.ui.activities.barcode.BarcodeQRReaderActivity
import br.com.caldador.ui.activities.barcode.BarcodeReaderConfiguration
import br.com.caldador.ui.activities.fragments.NavigationDrawerFragment
import br.com.caldador.ui.fragment.HomeActionsConfiguration
import br.com.caldador.ui.fragment.HomeActionsFragment
import br.com.caldador.ui.presenters.GoogleMapPresenter

import com.appboy.Appboy
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrabex.base.BaseActivity
import com.selrabex.brandmigration.BrandMigrationWallActivity
import com.selrabex.home.HomeMapViewModel
import com.selrabex.models.ScannedCode
import com.selrabex.models.headers.GrowHttpHeadersManager
import com.selrabex.models.receipt.PostAction
import com.selrabex.models.responses.VehicleList
import com.selrabex.models.speedmanagement.SpeedManagementResponse
import com.selrabex.models.speedmanagement.SpeedManagementStatus
import com.selrabex.pay.WalletAutoRefillViewModel
import com.selrabex.pay.pin.WalletPinActivity
import com.selrabex.pay.walletshortcut.WalletShortcut2FragmentListener
import com.selrabex.pay.walletshortcut.WalletShortcutFragment2
import com.selrabex.poi.PointsOfInterestViewModel
import com.selrabex.speedmanagement.AskRidesViewModel
import com.selrabex.speedmanagement.SpeedManagementActivity
import com.selrabex.util.LocationManager
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory

import kotlinx.android.synthetic.main.activity_map.*

import java.io.Serializable

import javax.inject.Inject

/**
 * Drawer callbacks are delegated to the presenter, and the LocationSettingsListener methods drive
 * the checks that run before a scan.
 */
class MapActivity : BaseActivity(), NavigationDrawerFragment.NavigationDrawerCallbacks, LocationManager.LocationSettingsListener {

	@Inject lateinit var analytics: Analytics
	@Inject lateinit var geoJsonService: GeoJsonService
	@Inject lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
	@Inject lateinit var locationManager: LocationManager
	@Inject lateinit var locationServiceTask: LocationServiceTask
	@Inject lateinit var mapConfigurationService: MapConfigurationService
	@Inject lateinit var sessionRepository: SessionRepository
	@Inject lateinit var tripsService: TripsService
	@Inject lateinit var usersService: UsersService
	@Inject lateinit var vehicleService: VehicleService
	@Inject lateinit var viewModelFactory: ViewModelFactory
	/**
	 * Set in setUpViewModel, as are the other view-model fields below, so methods that use them,
	 * such as startWalletFlow, must not run before onCreate has called setUpViewModel.
	 */
	private lateinit var walletAutoRefillViewModel: WalletAutoRefillViewModel
	@Inject lateinit var webViewService: WebViewService
	private lateinit var askRidesViewModel: AskRidesViewModel
	private lateinit var bluetoothAdapter: BluetoothAdapter
	private lateinit var googleMapPresenter: GoogleMapPresenter
	private lateinit var homeMapViewModel: HomeMapViewModel
	private lateinit var pointsOfInterestViewModel: PointsOfInterestViewModel
	/**
	 * A new SystemStats is created each time openBarcodeReader runs; until then it stays null and
	 * openUnlockLoadingPageWithBarcode sends an empty map instead.
	 */
	private var stats: SystemStats? = null
	/**
	 * Request code for the system prompt that enables Bluetooth; onActivityResult opens the
	 * barcode reader when that prompt returns RESULT_OK.
	 */
	private val REQUEST_CODE_ENABLE_BLUETOOTH = 130
	/**
	 * Stays null until setGoogleMap accepts its first map, and while it is null setupUserMarker
	 * does nothing.
	 */
	private var map: GoogleMap? = null
	/**
	 * Barcode and BarcodeNumber extras from the last reader result, kept in fields so the
	 * rules-accepted broadcast can rebuild the same ScannedCode later.
	 */
	private var barCode: String? = null
	private var fallbackCode: String? = null

	/**
	 * When the local rules-accepted broadcast arrives, resumes the unlock from the stored barCode
	 * and fallbackCode and runs the same speed check as a scanner result; registered in onCreate
	 * and unregistered in onDestroy.
	 */
	private val onBoardingLocalBroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {

			val returnIntent = Intent().apply {
				putExtra("Barcode", barCode)
				putExtra("BarcodeNumber", fallbackCode)
			}
			val scannedCode = ScannedCode.from(barCode, fallbackCode)
			checkSpeedManagement(scannedCode) { code, speed ->
				openUnlockLoadingPageWithBarcode(code, speed)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The presenter is built before setContentView and before every other call in onCreate
		// that uses it, such as applyWhitelist and openPostAction; the injected fields passed here
		// must already be set.
		googleMapPresenter = GoogleMapPresenter(this, usersService, webViewService, tripsService, vehicleService,
				analytics, locationServiceTask, geoJsonService, mapConfigurationService)

		// Read once; checkBluetoothSettings and openUnlockLoadingPageWithBarcode query isEnabled
		// on it each time, so the current Bluetooth state is never cached.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

		// The synthetic view properties used below, such as floatingGpsButton, resolve only after
		// the layout has been set.
		setContentView(R.layout.activity_map)

		floatingGpsButton.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				googleMapPresenter.onMyLocationButtonTapped(map)
			}
		})

		// Fills the placeholder of the looking-for-vehicles string with the brand name.
		lookingForVehiclesTextView.text = getString(R.string.trip_label_looking_for_vehicles, "Yellow")

		val extras = intent
		// A PostAction may come as JSON in the launching intent, keyed by its class's simple name;
		// Gson returns null for a null string, so no action opens when the extra is absent.
		val json = extras.getStringExtra(PostAction::class.java.simpleName)
		val action = GsonInstanceHolder.getInstance().fromJson(json, PostAction::class.java)
		if (action != null) {
			googleMapPresenter.openPostAction(action)
		}

		// Order matters: view-model setup comes before validateDeepLinkData, because the wallet
		// deep link calls startWalletFlow, which reads homeMapViewModel.
		applyWhitelist()
		registerOnBoardingBroadcastReceiver()
		setUpViewModel()
		validateDeepLinkData()

		if ("yellow".equals(AppFlavor.GRIN.name, true))
			resetFirebaseInstanceId()

		// showYellowMigrationWall may finish this activity, so it runs last in onCreate.
		if ("yellow".equals(AppFlavor.YELLOW.name, true))
			showYellowMigrationWall()
	}

	/**
	 * The listener is attached here, so it also reaches a WalletShortcutFragment2 the fragment
	 * manager restores after recreation, not only one added by setUpWalletShortcutUI.
	 */
	override fun onAttachFragment(fragment: Fragment) {
		super.onAttachFragment(fragment)

		if (fragment is WalletShortcutFragment2) {
			fragment.listener = object : WalletShortcut2FragmentListener {
				override fun onMyBalanceTapped() {
					analytics.logSegmentWalletOpenedFromShortcut()
					startWalletFlow()
				}

				override fun onAddBalanceTapped(isUserBalancePositive: Boolean, isGooglePayReady: Boolean) {
					googleMapPresenter.addBalanceShortcutTapped(isUserBalancePositive, isGooglePayReady)
				}
			}
		}

	}

	/**
	 * Re-lays out the top of the screen so the wallet shortcut spans the parent width and the
	 * order-now views sit below it, then adds the shortcut fragment. The early return keeps
	 * repeated LiveData emissions from adding another fragment or re-applying the constraints.
	 */
	private fun setUpWalletShortcutUI() {
		if (supportFragmentManager.findFragmentById(R.id.walletShortcutContainer) != null) return
		val mConstraintLayout = findViewById<View>(R.id.constraintLayout) as ConstraintLayout
		val set = ConstraintSet()
		set.clone(mConstraintLayout)

		val fragment: Fragment = WalletShortcutFragment2()

		set.connect(R.id.walletShortcutContainer, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
		set.connect(R.id.walletShortcutContainer, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
		set.connect(R.id.walletShortcutContainer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
		// A width of 0 means match-constraint, so the container stretches between the START and
		// END anchors connected above.
		set.constrainWidth(R.id.walletShortcutContainer, 0)

		set.connect(R.id.backgroundOrderNow, ConstraintSet.TOP, R.id.walletShortcutContainer, ConstraintSet.BOTTOM)
		set.connect(R.id.buttonOrderNow, ConstraintSet.TOP, R.id.walletShortcutContainer, ConstraintSet.BOTTOM)

		// Constraints take effect only when applied, and here they are applied before the fragment
		// is added to the container.
		set.applyTo(mConstraintLayout)

		val transaction = supportFragmentManager.beginTransaction()
		transaction.add(R.id.walletShortcutContainer, fragment)
		transaction.commit()
	}

	/**
	 * Every view model comes from the injected factory and is scoped to this activity, and each
	 * observer is bound to this lifecycle.
	 */
	private fun setUpViewModel() {
		walletAutoRefillViewModel = ViewModelProviders.of(this, viewModelFactory).get(WalletAutoRefillViewModel::class.java)
		// The emitted value is not inspected. Every emission runs setUpWalletShortcutUI, which
		// adds the WalletShortcutFragment2 unless the container already holds one.
		walletAutoRefillViewModel.autoRefillExperimentConfigStatusLiveData.observe(this, Observer {
			setUpWalletShortcutUI()
		})
		// Starts the status check whose result the observer above reacts to.
		walletAutoRefillViewModel.checkAutoRefillExperimentStatus()

		pointsOfInterestViewModel = ViewModelProviders.of(this, viewModelFactory).get(PointsOfInterestViewModel::class.java)
		// Results follow getClosestPointOfInterest, which the camera-idle listener calls;
		// resources whose data is null are skipped.
		pointsOfInterestViewModel.getClosestPointsOfInterestLiveData().observe(this, Observer { resource ->
			resource?.data?.let {
				googleMapPresenter.addPointsOfInterest(it)
			}
		})

		homeMapViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeMapViewModel::class.java)
		// Receives the token that startWalletFlow requests when no PIN has to be created, and
		// passes it to the presenter's wallet flow.
		homeMapViewModel.jwtLiveData.observe(this, Observer { resource ->
			resource?.data?.let {
				googleMapPresenter.startWalletFlow(it.token)
			}
		})
		homeMapViewModel.getUserProfile()
		// Receives the result of lastSession, which startWalletFlow requests when a PIN has to be
		// created.
		homeMapViewModel.growPayPinLiveData.observe(this, Observer { resource ->
			// The last-session status tells whether the user already has a wallet PIN to enter.
			resource?.data?.let {
				// For example, data 200 opens the PIN screen with the should-create flag set to
				// true, and any other value sends false.
				startActivity(Intent(this, WalletPinActivity::class.java).putExtra(WalletPinActivity.WALLET_PIN_SHOULD_PIN_CREATED, it == 200))
				overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left)
			}
		})

		// Used only by checkSpeedManagement, once before each unlock.
		askRidesViewModel = ViewModelProviders.of(this, viewModelFactory).get(AskRidesViewModel::class.java)
	}

	private fun registerOnBoardingBroadcastReceiver() {
		val filter = IntentFilter()
		// Must match the action string the sender broadcasts, and only local broadcasts within
		// this process reach the receiver.
		filter.addAction("BROADCAST_ACTION_SCOOTER_UNLOCK_RULES_ACCEPTED")
		LocalBroadcastManager.getInstance(this).registerReceiver(onBoardingLocalBroadcastReceiver, filter)
	}

	/**
	 * Shows the not-available banner when the presenter's whitelist configuration asks for it;
	 * nothing here hides it again.
	 */
	private fun applyWhitelist() {
		if (googleMapPresenter.whitelistConfiguration.showUnavailableText()) {
			notAvailableContainer.visibility = View.VISIBLE
			notAvailableText.visibility = View.VISIBLE
		}
	}

	/**
	 * A DeepLinkPathData of wallet opens the wallet flow, and promo_code starts the coupon flow
	 * with promo_code_data, or does nothing when that extra is missing. Any other value is
	 * ignored.
	 */
	private fun validateDeepLinkData() {
		if (intent?.extras?.containsKey("DeepLinkPathData") == true) {
			when (intent?.extras?.getString("DeepLinkPathData")) {
				"wallet" -> {
					analytics.logSegmentWalletOpenedFromDeepLink()
					startWalletFlow()
				}
				"promo_code" -> {
					val code = intent?.extras?.getString("promo_code_data")
					code?.let { googleMapPresenter.startCouponsFlowWithCode(code) }
				}
			}
		}
	}

	/**
	 * Registers the Firebase token for push again when remote config holds a newer reset timestamp
	 * than the one saved in the session. For example, remote 5 against saved 3 triggers a reset
	 * and saves 5, so the next launch skips it; equal values skip it too.
	 */
	private fun resetFirebaseInstanceId() {
		val firebaseInstanceResetTimeStamp = RemoteConfigRepository.remoteConfig().resetFirebaseInstance()
		val latestResetFirebaseTimestamp = sessionRepository.getResetFirebaseInstance()
		if (firebaseInstanceResetTimeStamp > latestResetFirebaseTimestamp) {
			AsyncTask.execute {
				// A completion listener added without an executor runs on the main thread, as the
				// Tasks API does by default.
				FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
					override fun onComplete(task: Task<InstanceIdResult>) {
						if (task.isSuccessful) {
							task.result?.token?.let {
								Appboy.getInstance(applicationContext).registerAppboyPushMessages(it)
								// The timestamp is saved only after a token is registered, so a
								// failed or tokenless attempt is tried again on the next onCreate.
								sessionRepository.setResetFirebaseInstance(firebaseInstanceResetTimeStamp)
							}
						}
					}
				})
			}
		}
	}

	override fun onResume() {
		super.onResume()

		// The map is requested on every resume, but setGoogleMap ignores any map after the first,
		// so listeners are not attached twice.
		setupMaps()
		refreshMenu()
		googleMapPresenter.onViewResume()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Pairs with the registration in onCreate; left registered, the receiver would keep a
		// reference to the destroyed activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(onBoardingLocalBroadcastReceiver)
		googleMapPresenter.onViewDestroy()
	}

	override fun onNavigationDrawerItemSelected(configuration: MenuItemConfiguration) {
		googleMapPresenter.onNavigationDrawerItemSelected(configuration)
	}

	override fun loadMenuItems(): List<MenuItemConfiguration> {
		// Inserts the referral item at index 1, right after the presenter's first entry; the list
		// must be mutable and hold at least one item, or add throws IndexOutOfBoundsException.
		return googleMapPresenter.loadMenu().apply {
			val item = MenuItem(MenuItemType.REFERRAL, MenuItemContent("", getString(R.string.referrals_menu_item_get_minutes_free), null, null))
			add(1, MenuItemConfiguration.from(item))
		}
	}

	/**
	 * Configures only the first map passed in: padding, maximum zoom and listeners that forward
	 * camera, tap, polygon and marker events to the presenter.
	 */
	fun setGoogleMap(map: GoogleMap) {
		if (this.map != null)
			return

		// Bottom padding of 8 dp, converted to pixels for the current screen density.
		map.setPadding(0, 0, 0, SizeUtils.dp(8f, resources))
		map.setMaxZoomPreference(19f)
		map.setOnCircleClickListener { }

		map.setOnCameraMoveStartedListener(object : GoogleMap.OnCameraMoveStartedListener {
			override fun onCameraMoveStarted(reason: Int) {
				googleMapPresenter.onCameraStartMove()
			}
		})
		map.setOnCameraIdleListener(object : GoogleMap.OnCameraIdleListener {
			override fun onCameraIdle() {
				// Each time the camera stops, the presenter is notified and, if remote config
				// allows, nearby parking stations are requested for the current zoom.
				googleMapPresenter.onMapIdle(map)
				getClosestPointOfInterest(map)
			}
		})
		map.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
			override fun onMapClick(point: LatLng) {
				googleMapPresenter.onBackgroundPolygonTapped(point, map)
			}
		})
		map.setOnPolygonClickListener(object : GoogleMap.OnPolygonClickListener {
			override fun onPolygonClick(polygon: Polygon?) {
				googleMapPresenter.onPolygonTapped()
			}
		})
		map.setOnMarkerClickAndMovedListener { marker ->
			googleMapPresenter.onMarkerTapped(marker)
		}

		YellowMap.setDefaultConfiguration(this, map)
		// Assigned last, so the guard at the top rejects later maps only after this one is fully
		// configured.
		this.map = map
	}

	/**
	 * Public entry that moves the camera to a position through setupUserMarker.
	 */
	fun putPinOnPosition(position: LatLng) {
		setupUserMarker(position)
	}

	@SuppressLint("MissingSuperCall")
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		// Requests the map again once the first result of request 9002 is granted; an empty result
		// array, which Android delivers when the request is interrupted, is ignored.
		if (requestCode == 9002 && grantResults.isNotEmpty() &&
			grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			setupMaps()
		}
	}

	/**
	 * Dispatches by request code: 9001 from the barcode reader, 3 from UnlockingActivity, the
	 * Bluetooth prompt, 155, and 111 from SpeedManagementActivity. Any other code goes to the base
	 * class.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			9001 -> {
				when (resultCode) {
					// Only RESULT_CANCELED is handled for the scanner. Any other code is ignored.
					Activity.RESULT_CANCELED -> {
						if (data != null) {
							// Stored in fields so the rules-accepted broadcast receiver can
							// rebuild the same code later.
							barCode = data.getStringExtra("Barcode")
							fallbackCode = data.getStringExtra("BarcodeNumber")
							val scannedCode = ScannedCode.from(barCode, fallbackCode)
							checkSpeedManagement(scannedCode) { code, speed ->
								openUnlockLoadingPageWithBarcode(code, speed)
							}
						}
					}
				}
			}
			3 -> {
				// Each listed result code from UnlockingActivity picks one handler; any other
				// code, RESULT_OK included, does nothing.
				when (resultCode) {
					301 -> {
						handleMinimumBalanceRequiredError(data)
					}
					-100 -> {
						handleScanError(data) { showAlert(it) }
					}
					400 -> {
						handleTripError(data) { showAlert(it) }
					}
					300 -> {
						handleTripError(data) { showAddCreditsDialog(it) }
					}
					350 -> {
						// Only 350 offers a retry, which rebuilds the scanned code from this
						// returned intent's Barcode extras.
						if (data != null)
							showUnlockErrorMessage(MessageType.STUCK_ERROR, data, true)
					}
					450 -> {
						if (data != null)
							showUnlockErrorMessage(MessageType.TIMEOUT, data)
					}
					201 -> {
						handleYellowPaySuccess(data)
					}
					401 -> {
						handleYellowPayFailure(data)
					}
					200 -> {
						redirectToUrl(data)
					}
				}
			}
			REQUEST_CODE_ENABLE_BLUETOOTH -> {
				when (resultCode) {
					RESULT_OK -> {
						// Bluetooth has just been turned on, so scanning can start.
						openBarcodeReader()
					}
				}
			}
			155 -> {
				when (resultCode) {
					RESULT_OK -> {
						// Result 155 continues at the Bluetooth check, without running the
						// location checks.
						checkBluetoothSettings()
					}
				}
			}
			111 -> {
				when (resultCode) {
					RESULT_OK -> {
						// SpeedManagementActivity returns the ScannedCode as JSON together with
						// the chosen speed.
						val scannedCode = if (data != null) {
							val json = data.getStringExtra(ScannedCode::class.java.simpleName)
							GsonInstanceHolder.getInstance().fromJson(json, ScannedCode::class.java)
						} else null

						// A missing speed extra becomes 0, while a missing intent gives a null
						// code and a null speed.
						openUnlockLoadingPageWithBarcode(scannedCode, data?.getIntExtra("vehicle_speed", 0))
					}
				}
			}
			else -> super.onActivityResult(requestCode, resultCode, data)
		}
	}

	/** Implementation of LocationSettingsListener */
	override fun onLocationSettingsChanged(isGpsEnabled: Boolean) {
		// With location on, the flow goes on to the mock-location check; with location off it
		// stops here.
		if (isGpsEnabled)
			locationManager.checkForMockLocation(this)
	}

	override fun onMockedLocationFound(isMockedLocation: Boolean) {
		// A mocked location stops the flow with an alert; otherwise the flow goes on to the
		// Bluetooth check.
		if (isMockedLocation) {
			val errorMessage = getString(R.string.common_alert_error_mocked_location)
			showAlert(errorMessage)
		} else {
			checkBluetoothSettings()
		}
	}

	private fun checkLocationSettings() {
		// Starts the pre-scan chain, passing this activity both as the context and as the listener
		// that receives the outcome.
		locationManager.checkLocationSettings(this, this)
	}

	private fun checkBluetoothSettings() {
		// Either scans now or asks the system to enable Bluetooth, and a RESULT_OK reply to that
		// request opens the reader.
		if (bluetoothAdapter.isEnabled) {
			openBarcodeReader()
		} else {
			enableBluetooth()
		}
	}

	private fun handleYellowPaySuccess(data: Intent?) {
		// Shows the title and message of the YellowPayResponse extra, and OK opens its URL in a
		// web view; a missing intent or extra shows nothing.
		data?.getParcelableExtra<YellowPayResponse>("KEY_YELLOW_PAY_SUCCESS")?.let {
			AlertDialog.Builder(this)
				.setTitle(it.title)
				.setMessage(it.message)
				.setPositiveButton(R.string.common_alert_action_ok, object : DialogInterface.OnClickListener {
					override fun onClick(adf: DialogInterface, id: Int) {
						googleMapPresenter.openWebView(it.url, it.title)
						adf.dismiss()
					}
				})
				.show()
		}
	}

	private fun handleYellowPayFailure(data: Intent?) {
		data?.getParcelableExtra<YellowPayRequestError>("KEY_YELLOW_PAY_FAILURE")?.let {
			// Uses the error's own button title, falling back to OK; the button opens actionUrl
			// only when one is present, and always dismisses.
			val actionTitle = it.actionTitle ?: resources.getString(R.string.common_alert_action_ok)
			AlertDialog.Builder(this)
				.setTitle(it.title)
				.setMessage(it.message)
				.setPositiveButton(actionTitle, object : DialogInterface.OnClickListener {
					override fun onClick(adf: DialogInterface, id: Int) {
						it.actionUrl?.let { url ->
							googleMapPresenter.openWebView(url, it.title.orEmpty())
						}
						adf.dismiss()
					}
				})
				.show()
		}
	}

	private fun redirectToUrl(data: Intent?) {
		// Opens the URL from KEY_REDIRECT_TO_URL in a web view, if the extra is present.
		data?.getStringExtra("KEY_REDIRECT_TO_URL")?.let {
			googleMapPresenter.openWebView(it)
		}
	}

	fun refreshMenu() {
		// Posted to the UI thread so it can be called from any thread. A missing drawer fragment is
		// skipped.
		runOnUiThread(Runnable {
			val drawerFragment = (supportFragmentManager.findFragmentById(R.id.navigation_drawer) as? NavigationDrawerFragment)
			drawerFragment?.let { it.refreshMenu() }
		})
	}

	private fun setupUserMarker(position: LatLng) {
		// Only moves the camera, animating to zoom 16.5 on the position; nothing is drawn on the
		// map.
		map?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 16.5f))
	}

	/**
	 * Last step before UnlockingActivity. If location or Bluetooth is off, it restarts that check
	 * and returns; both paths end at the barcode reader, so the user scans again.
	 */
	private fun openUnlockLoadingPageWithBarcode(scannedCode: ScannedCode? = null, vehicleSpeed: Int?, data: Intent? = null) {
		var code = scannedCode

		if (!googleMapPresenter.isLocationEnabled()) {
			checkLocationSettings()
			return

		} else if (!bluetoothAdapter.isEnabled) {
			enableBluetooth()
			return
		}

		// A non-null intent, passed only by the retry button, overrides scannedCode and refreshes
		// barCode and fallbackCode from its extras.
		if (data != null) {
			barCode = data.getStringExtra("Barcode")
			fallbackCode = data.getStringExtra("BarcodeNumber")
			code = ScannedCode.from(barCode, fallbackCode)
		}

		// The scan is logged only when manuallyTyped is non-null.
		code?.manuallyTyped?.let { analytics.logVehicleScanned(it) }

		val intent = Intent(this, UnlockingActivity::class.java).apply {
			code?.asJson()?.let { putExtra(ScannedCode::class.java.simpleName, it) }
			// The cast makes putExtra choose its Serializable overload for the map.
			putExtra("STATS_CODE", (stats?.asProperties() ?: HashMap<String, String>()) as Serializable)
			if (vehicleSpeed != null) {
				putExtra("vehicle_speed", vehicleSpeed)
			}
		}
		// Request code 3 sends the result to the result-code handling in onActivityResult.
		startActivityForResult(intent, 3)
	}

	/**
	 * Looks up the speed-management status for the scanned label, then either continues at once or
	 * detours through SpeedManagementActivity. For example, ENABLED_FOR_NORMAL_SPEED continues
	 * with the vehicle's normal speed, NOT_APPLICABLE or a null status continues with no speed,
	 * and ERROR or a null resource also continues with no speed, so a failed lookup does not stop
	 * the unlock.
	 */
	internal fun checkSpeedManagement(scannedCode: ScannedCode,
	                                  continueWithTrip: (scannedCode: ScannedCode, speed: Int?) -> Unit) {

		// Each call observes the LiveData returned for this label; LOADING emissions are ignored
		// until a later emission arrives.
		askRidesViewModel.getSpeedManagementInfo(scannedCode.label).observe(this, Observer { resource ->
			when (resource?.status) {
				ResourceState.SUCCESS -> {
					when (resource.data?.status) {
						SpeedManagementStatus.NOT_APPLICABLE, null -> continueWithTrip(scannedCode, null)
						SpeedManagementStatus.ENABLED_FOR_NORMAL_SPEED ->
							continueWithTrip(scannedCode, resource.data.vehicleNormalSpeed)
						SpeedManagementStatus.SHOULD_USE_SAFETY_SPEED -> {
							val intent = Intent(applicationContext, SpeedManagementActivity::class.java).apply {
								putExtra(ScannedCode::class.java.simpleName, scannedCode.asJson())
								putExtra(SpeedManagementResponse::class.java.simpleName, resource.data.asJson())
							}
							// The result returns as request 111, where onActivityResult continues
							// with the code and speed chosen there.
							startActivityForResult(intent, 111)
							return@Observer
						}
					}
				}
				ResourceState.ERROR, null -> continueWithTrip(scannedCode, null)
				ResourceState.LOADING -> {}
			}
		})
	}

	private fun enableBluetooth() {
		// The system dialog replies to onActivityResult under REQUEST_CODE_ENABLE_BLUETOOTH.
		val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
		startActivityForResult(enableBtIntent, REQUEST_CODE_ENABLE_BLUETOOTH)
	}

	/**
	 * Starts a new SystemStats capture for this scan, tells the presenter the scan flow has begun
	 * and opens the reader with its default configuration; the result returns as request 9001.
	 */
	fun openBarcodeReader() {
		analytics.logScanScreenShown()

		stats = SystemStats(this)
		googleMapPresenter.onScanFlowStart()

		val intent = Intent(this, BarcodeQRReaderActivity::class.java).apply {
			// CLEAR_TOP together with SINGLE_TOP reuses a reader already on top of the stack
			// instead of starting another one.
			flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
			putExtra("Configuration", BarcodeReaderConfiguration.default as Parcelable)
		}
		startActivityForResult(intent, 9001)
	}

	/**
	 * Public entry to the unlock flow, which always starts from the location check.
	 */
	fun startVehicleUnlock() {
		checkLocationSettings()
	}

	private fun setupMaps() {
		// The layout must hold a SupportMapFragment under R.id.googleMap, or the cast throws; the
		// presenter receives the map asynchronously.
		val fragment = supportFragmentManager.findFragmentById(R.id.googleMap) as SupportMapFragment
		fragment.getMapAsync(googleMapPresenter)
	}

	/**
	 * Non-cancelable dialog for result 300, whose action button opens actionUrl, when present, in
	 * a web view titled with the wallet string.
	 */
	private fun showAddCreditsDialog(tripErrorResponse: TripErrorResponse) {
		AlertDialog.Builder(this)
			.setTitle(tripErrorResponse.title)
			.setMessage(tripErrorResponse.message)
			.setCancelable(false)
			.setNegativeButton(R.string.common_alert_action_cancel) { dialog, _ -> dialog.dismiss() }
			.setPositiveButton(tripErrorResponse.actionTitle, object : DialogInterface.OnClickListener {
				override fun onClick(adf: DialogInterface, id: Int) {
					tripErrorResponse.actionUrl?.let {
						googleMapPresenter.openWebView(it, getString(R.string.web_view_wallet_title))
					}
					adf.dismiss()
				}
			})
			.create()
			.show()
	}

	/**
	 * Text comes from the presenter for the given message type, and a null message leaves title
	 * and text empty. With showRetryOption, used for result 350, Retry reopens the unlock page
	 * from the returned intent; otherwise only OK is shown.
	 */
	private fun showUnlockErrorMessage(messageType: MessageType, intent: Intent, showRetryOption: Boolean = false) {
		val message = googleMapPresenter.getMessage(messageType)
		val builder = AlertDialog.Builder(this)
			.setTitle(message?.title)
			.setMessage(message?.text)
			.setCancelable(false)
		if (showRetryOption) {
			builder.setNegativeButton(R.string.common_alert_action_cancel) { dialog, _ -> dialog.dismiss() }
			builder.setPositiveButton(R.string.unlock_unlocking_retry, object : DialogInterface.OnClickListener {
				override fun onClick(adf: DialogInterface, id: Int) {
					openUnlockLoadingPageWithBarcode(null, null, intent)
					adf.dismiss()
				}
			})
		} else {
			builder.setNegativeButton(R.string.common_alert_action_ok) { dialog, _ -> dialog.dismiss() }
		}
		val dialog = builder.create()
		dialog.setOnShowListener { }
		dialog.show()
	}

	/**
	 * Builds the text as prefix, amount and suffix and bolds the amount. For example, for amount
	 * 5.00 the text is the prefix, then " 5.00 ", then the suffix, and the bold span covers the
	 * four characters where 5.00 first occurs. A missing intent or amount extra throws
	 * NullPointerException.
	 */
	private fun handleMinimumBalanceRequiredError(data: Intent?) {
		val isNewWalletPayUser = data?.getBooleanExtra("KEY_IS_NEW_WALLET_PAY_USER", false) ?: false
		val amount = data?.getStringExtra("KEY_MINIMUM_BALANCE_REQUIRED")!!
		val negativeButtonText = getString(R.string.wallet_experiment_scan_insufficient_balance_close)
		val positiveButtonText = getString(R.string.wallet_experiment_add_balance)

		var contentText = if (isNewWalletPayUser) {
			getString(R.string.wallet_experiment_scan_insufficient_balance_existing_user_prefix)
		} else {
			getString(R.string.wallet_experiment_scan_insufficient_balance_existing_user_prefix)
		}
		contentText += " $amount "
		contentText += if (isNewWalletPayUser) {
			getString(R.string.wallet_experiment_scan_insufficient_balance_existing_user_suffix)
		} else {
			getString(R.string.wallet_experiment_scan_insufficient_balance_existing_user_suffix)
		}

		val spannableContentText = SpannableStringBuilder(contentText)
		val amountStart = contentText.indexOf(amount)
		spannableContentText.setSpan(StyleSpan(Typeface.BOLD), amountStart, amountStart + amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		AlertDialog.Builder(this)
			.setMessage(spannableContentText)
			.setCancelable(false)
			.setNegativeButton(negativeButtonText, object : DialogInterface.OnClickListener {
				override fun onClick(adf: DialogInterface, id: Int) {
					adf.dismiss()
				}
			})
			.setPositiveButton(positiveButtonText, object : DialogInterface.OnClickListener {
				override fun onClick(adf: DialogInterface, id: Int) {
					// Add balance hands off to the presenter's top-up path for the scan alert.
					googleMapPresenter.addBalanceFromQrScanAlert()
					adf.dismiss()
				}
			})
			.create()
			.show()
	}

	/**
	 * Calls the action only when the intent carries a TripErrorResponse under KEY_TRIP_ERROR;
	 * otherwise nothing is shown.
	 */
	private fun handleTripError(data: Intent?, action: (TripErrorResponse) -> Unit) {
		data?.
			getParcelableExtra<TripErrorResponse>("KEY_TRIP_ERROR")?.
			let {
				action.invoke(it)
			}
	}

	/**
	 * Calls the action only when the intent carries a ScanRequestError under KEY_SCAN_ERROR;
	 * otherwise nothing is shown.
	 */
	private fun handleScanError(data: Intent?, action: (ScanRequestError) -> Unit) {
		data?.
			getParcelableExtra<ScanRequestError>("KEY_SCAN_ERROR")?.
			let {
				action.invoke(it)
			}
	}

	private fun showAlert(tripErrorResponse: TripErrorResponse) {
		showAlert(tripErrorResponse.title, tripErrorResponse.message)
	}

	private fun showAlert(scanRequestError: ScanRequestError) {
		// A null title becomes an empty string.
		val title = scanRequestError.title ?: ""
		val message = scanRequestError.errorMessage
		showAlert(title, message)
	}

	/**
	 * Single-button alert whose only button carries the cancel label.
	 */
	private fun showAlert(title: String?, message: String?) {
		AlertDialog.Builder(this)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(R.string.common_alert_action_cancel) { dialog, _ -> dialog.dismiss() }
			.show()
	}

	/**
	 * In this class only the mocked-location warning uses this overload.
	 */
	private fun showAlert(message: String) {
		AlertDialog.Builder(this).setMessage(message)
			.setPositiveButton(R.string.common_alert_action_ok, object : DialogInterface.OnClickListener {
				override fun onClick(adf: DialogInterface, id: Int) {
					adf.dismiss()
				}
			})
			.show()
	}

	fun goToRunningScreen(tripId: String) {
		val intent = Intent(this, RunningActivity::class.java).apply {
			// NEW_TASK with CLEAR_TASK leaves RunningActivity alone in a fresh task, so Back does
			// not return to the map.
			flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
			putExtra("KEY_TRIP_ID", tripId)
		}
		startActivity(intent)
	}

	fun onHomeActionsConfigurationChanged(configuration: HomeActionsConfiguration) {
		googleMapPresenter.onHomeActionsConfigurationChanged(configuration)
	}

	fun profilePictureTapped() {
		analytics.logMenuOpen()
		drawerLayout.openDrawer(Gravity.START)
	}

	fun onVehiclesLoaded(vehicleList: VehicleList) {
		// Forwards the loaded vehicles to the home-actions fragment only when that fragment is
		// present.
		val fragment = supportFragmentManager.findFragmentById(R.id.homeActionsFragment) as HomeActionsFragment?
		fragment?.onVehiclesLoaded(vehicleList)
	}

	fun helpCenterButtonTapped() {
		analytics.logHelpCenterSelected()
		googleMapPresenter.helpCenterButtonTapped()
	}

	/**
	 * Asks for confirmation, then signs out of Google. Only a successful sign-out clears
	 * preferences, headers and analytics identity, finishes this screen and opens the splash
	 * screen; a failed sign-out leaves the session as it was.
	 */
	fun performLogout() {
		val title = getString(R.string.common_log_out_title)
		val message = getString(R.string.common_log_out_message)

		showConfirmationAlert(title, message,
			{ _ ->
				val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
					.requestEmail()
					.requestIdToken(getString(R.string.server_client_id))
					.build()
				GoogleSignIn.getClient(this, gso)
					.signOut()
					.addOnCompleteListener(object : OnCompleteListener<Void> {
						override fun onComplete(task: Task<Void>) {
							if (task.isSuccessful) {
								// Log out is successful.
								userPreferences.clear()
								GrowHttpHeadersManager.resetHeaders()
								analytics.resetSegmentAnalytics()
								finish()
								val intent = Intent(this@MapActivity, SplashScreenActivity::class.java)
								startActivity(intent)
							}
						}
					})
			},
			{})
	}

	fun startWalletFlow() {
		// When a PIN must be created, lastSession's result reaches growPayPinLiveData and opens
		// the PIN screen; otherwise getJwt's result reaches jwtLiveData and starts the presenter's
		// wallet flow.
		if (homeMapViewModel.shouldCreateWalletPin()) homeMapViewModel.lastSession() else homeMapViewModel.getJwt()
	}

	/**
	 * Skipped when remote config turns parking stations off; otherwise passes the camera's current
	 * zoom level to the view model.
	 */
	private fun getClosestPointOfInterest(map: GoogleMap) {
		if (firebaseRemoteConfig.showParkingStationsOnMap())
			pointsOfInterestViewModel.getClosestPointOfInterest(map.cameraPosition.zoom)
	}

	/**
	 * The call below is the FirebaseRemoteConfig extension, not this method. Finishing keeps Back
	 * from returning to the map.
	 */
	private fun showYellowMigrationWall() {
		if (firebaseRemoteConfig.showYellowMigrationWall()) {
			startActivity(Intent(applicationContext, BrandMigrationWallActivity::class.java))
			finish()
		}
	}
}
