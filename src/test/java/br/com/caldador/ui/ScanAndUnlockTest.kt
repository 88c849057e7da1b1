/*
 * Drives the home map through scanning, typing and reading codes, and through the unlocks they
 * lead to, checking both the screens and what the backend recorded. Each test gets a signed-in map
 * from homeMap, sets the backend's state, and usually types a code through typeCode. It then
 * builds the activity the map started from that intent, waits for it to finish, and hands its
 * result back to the map with receiveResult, as Android would on finish. The Bluetooth tests call
 * bluetoothUnlock first, so those runs start without the shared manager or scanner of an earlier
 * test.
 */
package br.com.caldador.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.SparseArray
import android.view.SurfaceView
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import backend.Vehicle
import br.com.caldador.R
import br.com.caldador.model.AccuracyPosition
import br.com.caldador.service.PositionsService
import br.com.caldador.service.bluetooth.SmartLockManager
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.RunningActivity
import br.com.caldador.ui.activities.UnlockingActivity
import br.com.caldador.ui.activities.WebViewActivity
import br.com.caldador.ui.activities.barcode.BarcodeQRReaderActivity
import br.com.caldador.ui.activities.barcode.GoogleCameraSource
import br.com.caldador.ui.activities.webview.URLRequest
import br.com.caldador.ui.activities.webview.WebAppInterface
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.selrabex.TestDevice
import com.selrabex.TestDevice.nextStarted
import com.selrabex.android.data.preferences.AndroidSharedPreferences
import com.selrabex.domain.preferences.UserPreferences
import com.selrabex.speedmanagement.SpeedManagementActivity
import grow.internal.bluetooth.scan.BluetoothScanner
import host.Device
import host.PlayServices
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import vehicle.GrowIoTVehicle
import java.math.BigDecimal
import java.time.Duration

/**
 * From the home map: the scanner's typed code, the unlock against the stand-in backend, and what comes back.
 */
@RunWith(RobolectricTestRunner::class)
class ScanAndUnlockTest {

    /**
     * JUnit makes a new instance of the class for each test method, so every test gets its own
     * BackendServer with its own vehicles, users and recorded events.
     */
    private val server = BackendServer()
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        // Started before anything the test builds, so the signed-in user stored by homeMap and
        // every request the app makes find the server listening on 8089.
        server.start(8089)
    }

    @After
    fun stopBackend() {
        // Stopping releases port 8089, which the next test's start(8089) binds again.
        server.stop()
    }

    @Test
    @Config(shadows = [PlayServices.FusedClient::class, PlayServices.Settings::class])
    fun `the map's unlock button opens the scanner`() {
        val map = homeMap()
        // Puts a GPS fix at the server's city, in addition to the last known position homeMap
        // saved.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = server.city.latitude
            longitude = server.city.longitude
        })
        // The button is checked as enabled before the click, so a disabled button fails here
        // rather than later as a missing started activity.
        map.findViewById<Button>(R.id.mapUnlockButton).apply { assertTrue(isEnabled) }.performClick()
        assertEquals(BarcodeQRReaderActivity::class.java.name, nextStarted(map).component?.className)
    }

    @Test
    fun `a typed vehicle code unlocks it and the running screen shows the trip`() {
        val map = homeMap()
        // with the wallet's balance known, the unlock checks the minimum for the vehicle's protocol first
        UserPreferences(AndroidSharedPreferences(app)).putUserIsPartOfWalletAutoRefillExperiment(true)
        // Picks the first vehicle code starting with "BI"; first throws if the server has none.
        val unlock = typeCode(map, server.vehicleCodes().first { it.startsWith("BI") })
        // The intent's toString is the failure message, so a wrong target shows the whole intent
        // with its extras.
        assertEquals(unlock.toString(), UnlockingActivity::class.java.name, unlock.component?.className)

        // setup() takes the unlocking screen through create, start and resume; the running
        // screen's intent is read straight after, with no idling in between.
        val unlocking = Robolectric.buildActivity(UnlockingActivity::class.java, unlock).setup().get()
        val running = nextStarted(unlocking)
        assertEquals(RunningActivity::class.java.name, running.component!!.className)

        val runningScreen = Robolectric.buildActivity(RunningActivity::class.java, running).setup().get()
        // Sleeps 3 s of real time and advances the main looper by the same 3 s, so both background
        // work and posted timers can fill in the trip's time and price.
        idle(3000)
        assertTrue(runningScreen.findViewById<TextView>(R.id.runningTimeTextView).text.endsWith("min"))
        // The price text must begin with the currency symbol of the server's city.
        assertTrue(runningScreen.findViewById<TextView>(R.id.runningPriceTextView).text.startsWith(server.city.currencySymbol))
    }

    @Test
    fun `a vehicle under the safety speed goes through speed management before the unlock`() {
        val map = homeMap()
        val code = server.vehicleCodes().first()
        // Marks this code on the server as under the safety speed, which sends the typed code to
        // the speed management screen instead of the unlock.
        server.underSafetySpeed(code)
        val speed = typeCode(map, code)
        assertEquals(SpeedManagementActivity::class.java.name, speed.component?.className)

        val screen = Robolectric.buildActivity(SpeedManagementActivity::class.java, speed).setup().get()
        // Answers no on the rides question; the get-started button only appears afterwards, so the
        // test polls for it for up to 30 s.
        screen.findViewById<View>(R.id.askRidesNoButton).performClick()
        idleUntil { screen.findViewById<View?>(R.id.getStartedButton) != null }
        screen.findViewById<View>(R.id.getStartedButton).performClick()
        // Returns the speed screen's result to the map, which then starts the unlock carrying the
        // chosen speed.
        shadowOf(map).receiveResult(speed, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val unlock = nextStarted(map)
        assertEquals(UnlockingActivity::class.java.name, unlock.component?.className)
        // The unlock must carry 15 under "vehicle_speed"; the default of 0 makes a missing extra
        // fail as well.
        assertEquals(15, unlock.getIntExtra("vehicle_speed", 0))
    }

    @Test
    fun `a bike the balance doesn't cover comes back to the map asking for balance, from the backend or the app's own check`() {
        val map = homeMap()
        // Lowers the signed-in user's balance before the bike below is added and unlocked.
        server.currentUser()!!.balance = BigDecimal("1.00")
        server.addVehicle(Vehicle("BI0900", "Bike", server.city.latitude, server.city.longitude, 80, protocol = "BIKE_JIMI_V1"))
        // Runs the whole flow from the scanner each time it is called: typing the code, the
        // unlocking screen until it finishes, and the result back to the map. It returns the
        // unlocking screen's result code; the 500 ms idle gives the map time to show its dialog.
        fun unlockResult(): Int {
            val unlock = typeCode(map, "BI0900")
            val unlocking = Robolectric.buildActivity(UnlockingActivity::class.java, unlock).setup().get()
            idleUntil { unlocking.isFinishing }
            shadowOf(map).receiveResult(unlock, shadowOf(unlocking).resultCode, shadowOf(unlocking).resultIntent)
            idle(500)
            return shadowOf(unlocking).resultCode
        }
        // First run, without the wallet flag: the refusal comes back as RESULT_PAYMENT_REQUIRED
        // and the map's alert is titled "Not enough balance".
        assertEquals(UnlockingActivity.RESULT_PAYMENT_REQUIRED, unlockResult())
        assertEquals("Not enough balance", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        // with the wallet's balance known, the app holds the unlock back itself
        UserPreferences(AndroidSharedPreferences(app)).putUserIsPartOfWalletAutoRefillExperiment(true)
        // Second run, with the flag set: the result is RESULT_MINIMUM_BALANCE_REQUIRED instead,
        // and the alert's message begins "You need at least".
        assertEquals(UnlockingActivity.RESULT_MINIMUM_BALANCE_REQUIRED, unlockResult())
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith("You need at least"))
    }

    @Test
    fun `a code the backend rejects comes back to the map with its error dialog`() {
        val map = homeMap()
        val code = server.vehicleCodes().first { it.startsWith("BI") }
        // Tells the server to reject this code, so the unlocking screen finishes with an error
        // result.
        server.rejectVehicle(code)
        val unlock = typeCode(map, code)

        val unlocking = Robolectric.buildActivity(UnlockingActivity::class.java, unlock).setup().get()
        idleUntil { unlocking.isFinishing }
        shadowOf(map).receiveResult(unlock, shadowOf(unlocking).resultCode, shadowOf(unlocking).resultIntent)
        idle(500)
        // Checks only that the latest dialog of any kind is showing, not its text.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun `with lock credentials from the backend the vehicle opens over Bluetooth and the unlock reports its stats`() {
        // Must come before any screen is built, so the unlock creates its Bluetooth manager and
        // scanner afresh.
        bluetoothUnlock()
        val key = "2b7e151628aed2a6abf7158809cf4f3c"
        // The vehicle's hardware address is the same hex as the simulated vehicle's
        // "C0:FF:EE:00:00:09" without colons, and both are given the same key.
        server.addVehicle(Vehicle("SC0900", "Scooter", server.city.latitude, server.city.longitude, 80, "C0FFEE000009", key, "", "GROW_IOT_V1"))
        // Sets the backend's unlock mode to NONE for this test; the vehicle.locked check below is
        // what shows that the vehicle opened.
        server.unlock = BackendServer.Unlock.NONE
        val vehicle = GrowIoTVehicle("C0:FF:EE:00:00:09", key)
        // The finally block closes the simulated vehicle even when an assertion fails, so it does
        // not outlive the test.
        try {
            val unlock = typeCode(homeMap(), "SC0900")
            val unlocking = Robolectric.buildActivity(UnlockingActivity::class.java, unlock).setup().get()
            val running = nextStarted(unlocking)
            assertEquals(RunningActivity::class.java.name, running.component!!.className)
            assertFalse(vehicle.locked)
            // Reads the trip id from the running screen's intent; the backend must have that trip
            // with status RUNNING.
            assertEquals("RUNNING", server.trip(running.getStringExtra("KEY_TRIP_ID")!!)!!.status)
            idleUntil { server.tripEvents.isNotEmpty() }
            val stats = server.tripEvents.single()
            // Exactly one trip event must arrive, and its action, event and success fields, read
            // as strings in that order, must be "stats", "BLUETOOTH_UNLOCK_REPORT" and "true".
            assertEquals(listOf("stats", "BLUETOOTH_UNLOCK_REPORT", "true"), listOf("action", "event", "success").map { stats[it].asString })
        } finally {
            vehicle.close()
        }
    }

    @Test
    fun `a scooter out of reach ends in the unlock screen's timeout, with the issue reported to the backend`() {
        bluetoothUnlock()
        // No simulated vehicle is created for this address, and no key is given, so nothing
        // answers over Bluetooth.
        server.addVehicle(Vehicle("SC0901", "Scooter", server.city.latitude, server.city.longitude, 80, "6A0000000901", "", "", "GRIN_SCOOTER_V1"))
        server.unlock = BackendServer.Unlock.NONE
        val map = homeMap()
        val unlock = typeCode(map, "SC0901")
        val unlocking = Robolectric.buildActivity(UnlockingActivity::class.java, unlock).setup().get()
        // the vitals read and the unlock's tries wait on the Bluetooth connection; the screen's timeout runs on real time
        TestDevice.idleUntil(UnlockingActivity.UNLOCKING_TIMEOUT_IN_SECONDS * 1000L + 10_000) { unlocking.isFinishing }
        // The wait above allows the unlock screen's timeout plus a 10 s margin, e.g. a 60 s
        // timeout gives 70 000 ms. The screen must end with RESULT_TIMEOUT_ERROR.
        assertEquals(UnlockingActivity.RESULT_TIMEOUT_ERROR, shadowOf(unlocking).resultCode)
        shadowOf(map).receiveResult(unlock, shadowOf(unlocking).resultCode, shadowOf(unlocking).resultIntent)
        // The issue report reaches the server only after the map gets the result, so the test
        // polls for it.
        idleUntil { server.issueReports.isNotEmpty() }
        assertEquals("No answer from the vehicle", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // Exactly one issue report must arrive, with event "bluetoothUnlockTimeOut".
        assertEquals("bluetoothUnlockTimeOut", server.issueReports.single()["event"].asString)
    }

    @Test
    fun `a web code the camera reads comes back to the map, which opens its page`() {
        val map = homeMap()
        // Opens the scanner directly rather than through the unlock button, so no location fix is
        // needed.
        map.openBarcodeReader()
        val scan = shadowOf(map).nextStartedActivity
        // The camera feature is set before the scanner is built, so the scanner is created on a
        // device that reports a camera.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val scanner = Robolectric.buildActivity(BarcodeQRReaderActivity::class.java, scan).setup().get()
        val preview = scanner.findViewById<SurfaceView>(R.id.cameraPreview)
        // Calls each registered surfaceCreated callback by hand, because Robolectric's fake
        // surface holder never creates a surface on its own.
        shadowOf(preview).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(preview.holder) }
        val flashLabel = scanner.findViewById<TextView>(R.id.toggleFlashText).text.toString()
        scanner.findViewById<View>(R.id.flashButton).performClick()
        // Clicking the flash button must change the label's text, whichever state it starts in.
        assertNotEquals(flashLabel, scanner.findViewById<TextView>(R.id.toggleFlashText).text.toString())
        // A page URL on the backend rather than a vehicle code.
        val url = "${server.baseUrl}/pages/coupons"
        // the camera's detector hands the code it read to the scanner's processor
        processorOf(scanner).receiveDetections(Detector.Detections(SparseArray<Barcode>().apply { put(0, Barcode().apply { rawValue = url }) },
            Frame.Metadata(), true))
        // The scanner must finish as soon as its processor gets one detection.
        assertTrue(scanner.isFinishing)
        shadowOf(map).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        // A web code also goes through the unlocking screen, which hands the URL back under
        // KEY_REDIRECT_TO_URL.
        val unlock = nextStarted(map)
        val unlocking = Robolectric.buildActivity(UnlockingActivity::class.java, unlock).setup().get()
        idleUntil { unlocking.isFinishing }
        assertEquals(url, shadowOf(unlocking).resultIntent.getStringExtra(UnlockingActivity.KEY_REDIRECT_TO_URL))
        shadowOf(map).receiveResult(unlock, shadowOf(unlocking).resultCode, shadowOf(unlocking).resultIntent)
        // The page is started from the application context, not from the map, so it is read from
        // the application's shadow.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The URL must be followed by "?", so query parameters have been appended to it.
        assertTrue(page.getParcelableExtra<URLRequest>(WebViewActivity.KEY_PAGE_URL_REQUEST)!!.url.startsWith("$url?"))
    }

    @Test
    fun `a payee's code pays from the wallet and the map shows the payment`() {
        val map = homeMap()
        // The balance before paying; the check at the end only needs it to drop, not by any set
        // amount.
        val balance = server.currentUser()!!.balance
        map.openBarcodeReader()
        val scan = shadowOf(map).nextStartedActivity
        // what the scanner hands back for a code its camera read
        shadowOf(map).receiveResult(scan, 0, Intent().putExtra("Barcode", server.payeeCodes().first()))
        val unlock = nextStarted(map)
        val unlocking = Robolectric.buildActivity(UnlockingActivity::class.java, unlock).setup().get()
        idleUntil { unlocking.isFinishing }
        shadowOf(map).receiveResult(unlock, shadowOf(unlocking).resultCode, shadowOf(unlocking).resultIntent)
        idle(500)
        assertEquals("Paid", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertTrue(server.currentUser()!!.balance < balance)
    }

    @Suppress("UNCHECKED_CAST")
    private fun processorOf(scanner: BarcodeQRReaderActivity): Detector.Processor<Barcode> {
        val source = BarcodeQRReaderActivity::class.java.getDeclaredField("cameraSource").apply { isAccessible = true }.get(scanner)
        val detector = GoogleCameraSource::class.java.getDeclaredField("detector").apply { isAccessible = true }.get(source)
        return Detector::class.java.declaredFields.first { it.type == Detector.Processor::class.java }
            .apply { isAccessible = true }.get(detector) as Detector.Processor<Barcode>
    }

    @Test
    fun `a vehicle whose unlock rules are pending opens their page and the page's accept scans it again`() {
        val map = homeMap()
        // With unlock rules pending on the server, the unlocking screen finishes and the map opens
        // the rules page instead of starting a trip.
        server.unlockRulesPending = true
        val unlock = typeCode(map, server.vehicleCodes().first { it.startsWith("BI") })
        val unlocking = Robolectric.buildActivity(UnlockingActivity::class.java, unlock).setup().get()
        idleUntil { unlocking.isFinishing }
        shadowOf(map).receiveResult(unlock, shadowOf(unlocking).resultCode, shadowOf(unlocking).resultIntent)
        val rules = Robolectric.buildActivity(WebViewActivity::class.java, nextStarted(map)).setup().get()
        val page = shadowOf(rules.findViewById<WebView>(R.id.webview))
        // The web view's last loaded URL must be the backend's unlock-rules page followed by a
        // query.
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith("${server.baseUrl}/pages/unlock-rules?"))

        (page.getJavascriptInterface("Android") as WebAppInterface).onBoardingFormCompleted()
        // Accepting the rules through the page's "Android" bridge makes the map start the unlock
        // again.
        val again = nextStarted(map)
        assertEquals(UnlockingActivity::class.java.name, again.component?.className)
        // The second unlock must carry the same "ScannedCode" as the first.
        assertEquals(unlock.getStringExtra("ScannedCode"), again.getStringExtra("ScannedCode"))
    }

    /** A Bluetooth unlock from a fresh start: no connection or scanner kept from another test, the permissions granted. */
    private fun bluetoothUnlock() {
        // The static field is set with a null receiver, and null is written into it.
        SmartLockManager::class.java.getDeclaredField("shared").apply { isAccessible = true }.set(null, null)
        BluetoothScanner::class.java.getDeclaredField("shared").apply { isAccessible = true }.set(null, null)
        // Both Bluetooth permissions are granted here, in addition to the location and camera
        // permissions homeMap grants.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    }

    /** The home map of a signed-in user, with the permissions, location and Bluetooth on that a scan needs. */
    private fun homeMap(): MapActivity {
        // Granted before the launch, so the map never has to ask for location or camera.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        Device.storeSignedInUser(app, server)
        // The cast fails if the launch ends on any screen other than the map.
        val map = Device.launch(app, 2000) as MapActivity
        // After the launch: GPS enabled, a last known position at the server's city with 5 m
        // accuracy and the current time, and the Bluetooth adapter on.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        PositionsService(app).saveLastKnownPosition(AccuracyPosition(server.city.latitude, server.city.longitude, 5f, DateTime.now()))
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        return map
    }

    /** Types the code on the scanner the map opens, hands the scanner's answer to the map and returns what the map starts. */
    private fun typeCode(map: MapActivity, code: String): Intent {
        map.openBarcodeReader()
        val scan = shadowOf(map).nextStartedActivity
        val scanner = Robolectric.buildActivity(BarcodeQRReaderActivity::class.java, scan).setup().get()
        // Types into the scanner's fallback field, so no camera is involved.
        scanner.findViewById<EditText>(R.id.fallbackCode).setText(code)
        scanner.findViewById<Button>(R.id.fallbackUnlockButton).performClick()
        // Fails here if the scanner did not finish after the click, before its result is handed to
        // the map.
        assertTrue(scanner.isFinishing)
        shadowOf(map).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        return nextStarted(map)
    }

    /**
     * Polls for up to 30 000 ms.
     */
    private fun idleUntil(done: () -> Boolean) = TestDevice.idleUntil(30_000, done)

    /**
     * Sleeps in real time and then advances the main looper by the same amount, so work on other
     * threads and callbacks posted to the main thread both get to run.
     */
    private fun idle(millis: Long) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}
