package br.com.caldador.ui

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import br.com.caldador.R
import br.com.caldador.model.AccuracyPosition
import br.com.caldador.service.PositionsService
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.RunningActivity
import br.com.caldador.ui.activities.UnlockingActivity
import br.com.caldador.ui.activities.WebViewActivity
import br.com.caldador.ui.activities.webview.WebAppInterface
import br.com.caldador.ui.activities.barcode.BarcodeQRReaderActivity
import host.Device
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * From the home map: the scanner's typed code, the unlock against the stand-in backend, and what comes back.
 */
@RunWith(RobolectricTestRunner::class)
class ScanAndUnlockTest {

    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        server.start(8089)
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    @Test
    fun `a typed vehicle code unlocks it and the running screen shows the trip`() {
        val map = homeMap()
        val unlock = typeCode(map, server.vehicleCodes().first { it.startsWith("BI") })
        assertEquals(unlock.toString(), UnlockingActivity::class.java.name, unlock.component?.className)

        val unlocking = Robolectric.buildActivity(UnlockingActivity::class.java, unlock).setup().get()
        val running = nextStarted(unlocking)
        assertEquals(RunningActivity::class.java.name, running.component!!.className)

        val runningScreen = Robolectric.buildActivity(RunningActivity::class.java, running).setup().get()
        idle(3000)
        assertTrue(runningScreen.findViewById<TextView>(R.id.runningTimeTextView).text.endsWith("min"))
        assertTrue(runningScreen.findViewById<TextView>(R.id.runningPriceTextView).text.startsWith(server.city.currencySymbol))
    }

    @Test
    fun `a code the backend rejects comes back to the map with its error dialog`() {
        val map = homeMap()
        val code = server.vehicleCodes().first { it.startsWith("BI") }
        server.rejectVehicle(code)
        val unlock = typeCode(map, code)

        val unlocking = Robolectric.buildActivity(UnlockingActivity::class.java, unlock).setup().get()
        idleUntil { unlocking.isFinishing }
        shadowOf(map).receiveResult(unlock, shadowOf(unlocking).resultCode, shadowOf(unlocking).resultIntent)
        idle(500)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun `a vehicle whose unlock rules are pending opens their page and the page's accept scans it again`() {
        val map = homeMap()
        server.unlockRulesPending = true
        val unlock = typeCode(map, server.vehicleCodes().first { it.startsWith("BI") })
        val unlocking = Robolectric.buildActivity(UnlockingActivity::class.java, unlock).setup().get()
        idleUntil { unlocking.isFinishing }
        shadowOf(map).receiveResult(unlock, shadowOf(unlocking).resultCode, shadowOf(unlocking).resultIntent)
        val rules = Robolectric.buildActivity(WebViewActivity::class.java, nextStarted(map)).setup().get()
        val page = shadowOf(rules.findViewById<WebView>(R.id.webview))
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith("${server.baseUrl}/pages/unlock-rules?"))

        (page.getJavascriptInterface("Android") as WebAppInterface).onBoardingFormCompleted()
        val again = nextStarted(map)
        assertEquals(UnlockingActivity::class.java.name, again.component?.className)
        assertEquals(unlock.getStringExtra("ScannedCode"), again.getStringExtra("ScannedCode"))
    }

    /** The home map of a signed-in user, with the permissions, location and Bluetooth on that a scan needs. */
    private fun homeMap(): MapActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        Device.storeSignedInUser(app, server)
        val map = Device.launch(app, 2000) as MapActivity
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
        scanner.findViewById<EditText>(R.id.fallbackCode).setText(code)
        scanner.findViewById<Button>(R.id.fallbackUnlockButton).performClick()
        assertTrue(scanner.isFinishing)
        shadowOf(map).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        return nextStarted(map)
    }

    private fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) idle(100)
    }

    private fun idle(millis: Long) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}
