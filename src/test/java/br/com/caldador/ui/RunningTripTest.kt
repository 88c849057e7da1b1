/*
 * Checks the running-trip screen on a trip the local BackendServer runs. runningScreen opens a
 * session, starts a trip on SC0001 over HTTP, stores it the way the unlock does and opens
 * RunningActivity. It then starts by hand the trip services the screen asked for, since
 * Robolectric does not run them. The tests change fields of the server's Trip (startDate, status,
 * the vehicle's position) to steer what the server answers, then check the screen, the dialogs,
 * the started intents or trip.events. Every wait goes through the class's own idleUntil with a
 * 30-second limit.
 */
package br.com.caldador.ui

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.RatingBar
import android.widget.TextView
import backend.BackendServer
import backend.Trip
import br.com.caldador.R
import br.com.caldador.application.GrowApplication
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.model.AccuracyPosition
import br.com.caldador.repository.FinishScooterTripFunction
import br.com.caldador.service.OfflineTripService
import br.com.caldador.service.PositionsService
import br.com.caldador.ui.activities.NewReceiptActivity
import br.com.caldador.ui.activities.RunningActivity
import br.com.caldador.ui.activities.WebViewActivity
import br.com.caldador.ui.activities.webview.URLRequest
import br.com.caldador.workers.trip.CurrentTripWorker
import br.com.caldador.workers.trip.task.ReceiptBackgroundTask
import br.com.caldador.workers.trip.task.UpdateCurrentTripPositionTask
import com.google.android.gms.maps.model.LatLng
import com.selrabex.TestDevice
import com.selrabex.TestDevice.nextStarted
import com.selrabex.models.requests.EndTripRequest
import com.selrabex.models.responses.TripResponse
import com.zopim.android.sdk.prechat.ZopimChatActivity
import host.Device
import host.GoogleMaps
import host.PlayServices
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The running trip screen on a trip the stand-in backend runs: its figures, its map, finishing it into the
 * receipt, the finish refused outside the area, help and chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GoogleMaps.MapFragment::class, PlayServices.FusedClient::class])
class RunningTripTest {

    /**
     * Each test instance owns its server, which is started and stopped around every test.
     */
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
    fun `the running screen shows the time, price and distance of the stand-in's trip advancing`() {
        val (trip, screen) = runningScreen()
        val time = screen.findViewById<TextView>(R.id.runningTimeTextView)
        val price = screen.findViewById<TextView>(R.id.runningPriceTextView)
        // Wait until the server reports the trip running and a price is shown; the time reads 1min
        // at first.
        idleUntil { trip.status == "RUNNING" && price.text.isNotEmpty() }
        assertEquals("1min", time.text.toString())

        // Moving the start back 150,000 ms (2.5 min) must take the shown time to 3min and the
        // price to R$4,50.
        trip.startDate = trip.startDate!! - 150_000
        idleUntil { time.text.toString() == "3min" }
        assertEquals("3min", time.text.toString())
        assertEquals("R$4,50", price.text.toString())

        // The rider rides 0.006° north in three fixes, some 667 m.
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        // Fixes reach the screen only after it has asked the GPS provider for updates.
        idleUntil { gps.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        (1..3).forEach { Device.locateAt(app, server.city.latitude + 0.002 * it, server.city.longitude) }
        val distance = screen.findViewById<TextView>(R.id.runningDistanceTextView)
        // The distance is shown in metres.
        idleUntil { distance.text.toString() == "667 m" }
        assertEquals("667 m", distance.text.toString())
    }

    @Test
    fun `the running screen's map shows the rider's position, the zones and the parking points`() {
        val (lat, lng) = server.city.latitude to server.city.longitude
        val (_, screen) = runningScreen()
        val map = GoogleMaps.of(screen)!!
        // A point counts only when a marker at it has Visible set to true.
        val visible = { at: LatLng -> map.markers.any { it["Position"] == at && it["Visible"] == true } }
        val parking = listOf(LatLng(lat + 0.004, lng - 0.003), LatLng(lat + 0.02, lng + 0.01), LatLng(lat - 0.05, lng + 0.04))
        idleUntil { map.polygons.isNotEmpty() && parking.all(visible) }
        // The rider's marker at the centre.
        assertTrue(visible(LatLng(lat, lng)))
        assertEquals(1, map.polygons.size)
        assertTrue(parking.all(visible))
    }

    @Test
    fun `finishing sends the finish to the stand-in, opens the receipt with the trip's figures, and rating it reaches the stand-in`() {
        val (trip, screen) = runningScreen()
        idleUntil { trip.status == "RUNNING" }
        swipeToFinish(screen)

        val receipt = nextStarted(screen)
        assertEquals(NewReceiptActivity::class.java.name, receipt.component!!.className)
        // trip.events records by name the calls the server got; both calls must have happened, and
        // the list is printed on failure.
        assertTrue(trip.events.toString(), trip.events.containsAll(listOf("finishScooterTrip", "receipt")))
        val receiptScreen = Robolectric.buildActivity(NewReceiptActivity::class.java, receipt).setup().get()
        // The key formatedAmount is used as it is spelled in the server's receipt map, with the
        // currency symbol in front.
        val due = server.city.currencySymbol + (trip.receipt!!["formattedUserAmountDue"] as Map<*, *>)["formatedAmount"]
        assertTrue(Device.texts(receiptScreen.window.decorView).toString(), Device.texts(receiptScreen.window.decorView).contains(due))

        // Setting the rating in code calls the bar's change listener, which must send the rating
        // to the server.
        receiptScreen.findViewById<RatingBar>(R.id.tripRatingBar).rating = 3f
        idleUntil { trip.rating != null }
        assertEquals(3, trip.rating)
    }

    @Test
    fun `outside the area the finish is refused with the stand-in's alert, whose chat button opens the chat, and help opens the trip's help page`() {
        val (trip, screen) = runningScreen()
        idleUntil { trip.status == "RUNNING" }
        // A tenth of a degree north is outside the service area, so the server must refuse the
        // finish.
        server.moveVehicle(trip.vehicle.code, server.city.latitude + 0.1, server.city.longitude)
        swipeToFinish(screen)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        val alert = ShadowDialog.getLatestDialog()
        assertTrue(Device.texts(alert.window!!.decorView).contains("Park inside the service area to end the ride."))
        // After the refusal the trip is still running and no finish call was recorded.
        assertEquals("RUNNING", trip.status)
        assertFalse(trip.events.contains("finishScooterTrip"))
        // With checkActivities on, starting an activity that no manifest entry matches throws, so
        // the chat intent must resolve.
        shadowOf(app).checkActivities(true)
        alert.findViewById<View>(R.id.actionButton).performClick()
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(ZopimChatActivity::class.java.name, chat.component!!.className)
        val chatScreen = Robolectric.buildActivity(ZopimChatActivity::class.java, chat).setup().get()
        // The chat screen must show a single text holding the title and the department line.
        assertEquals(listOf("Chat\nAcme, Scooter"), Device.texts(chatScreen.window.decorView))

        screen.findViewById<View>(R.id.helpCenterButton).performClick()
        val help = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, help.component!!.className)
        val request = help.getParcelableExtra<URLRequest>(WebViewActivity.KEY_PAGE_URL_REQUEST)!!
        // The trip's help URL must carry its tripId among the query parameters.
        assertTrue(request.url, request.url.startsWith("${server.baseUrl}/pages/help?") && request.url.contains("tripId=${trip.id}&"))
    }

    @Test
    fun `a finish the stand-in refuses, the ride having ended meanwhile, reaches the finish's caller as its error`() {
        val (trip, screen) = runningScreen()
        idleUntil { trip.status == "RUNNING" }
        // The server now treats the ride as ended and refuses a finish.
        trip.status = "ENDED"

        var result: Any? = null
        // Calls the finish function directly with the screen's repository and the stored current
        // trip, without the swipe; the result is either the marker string or the error.
        FinishScooterTripFunction(screen.finishTripRepository, OfflineTripService(app).currentTrip()!!)
            .apply(EndTripRequest(server.city.latitude, server.city.longitude, null, 5f, null))
            .subscribe({ result = "finished" }, { result = it })
        idleUntil { result != null }
        // The refusal must reach the subscriber as an Exception in onError, not as success.
        assertTrue(result.toString(), result is Exception)
    }

    /**
     * A scooter trip started on the stand-in and stored on the device as the unlock stores it, its running
     * screen, and the services the screen starts, started as the system would.
     */
    private fun runningScreen(): Pair<Trip, RunningActivity> {
        Device.storeSignedInUser(app, server)
        Device.locateAt(app, server.city.latitude, server.city.longitude)
        // Saves a last known position at the centre with accuracy 5 and the current time.
        PositionsService(app).saveLastKnownPosition(AccuracyPosition(server.city.latitude, server.city.longitude, 5f, DateTime.now()))
        // Reports the Bluetooth adapter as enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        var started = false
        (app as GrowApplication).userService.startSession().subscribe { _, _ -> started = true }
        // The session callback only sets the flag; the trip is started once the session is open.
        idleUntil { started }

        val body = TestDevice.post(server, "/vehicles/SC0001/trips", """{"code":"SC0001","manuallyTyped":false}""")
        val trip = GsonInstanceHolder.getInstance().fromJson(body["trip"], TripResponse::class.java)
        // Stores the trip locally, where RunningActivity finds it by id and
        // OfflineTripService().currentTrip() returns it.
        OfflineTripService(app).create(trip)

        val screen = Robolectric.buildActivity(RunningActivity::class.java,
            Intent(app, RunningActivity::class.java).putExtra(RunningActivity.KEY_TRIP_ID, trip.id)).setup().get()
        // Takes each queued service until nextStartedService returns null. The three trip services
        // are created and started with startId 1, and any other service is skipped.
        generateSequence { shadowOf(app).nextStartedService }.forEach { service ->
            when (service.component?.className) {
                CurrentTripWorker::class.java.name -> Robolectric.buildService(CurrentTripWorker::class.java, service).create().startCommand(0, 1)
                ReceiptBackgroundTask::class.java.name -> Robolectric.buildService(ReceiptBackgroundTask::class.java, service).create().startCommand(0, 1)
                UpdateCurrentTripPositionTask::class.java.name -> Robolectric.buildService(UpdateCurrentTripPositionTask::class.java, service).create().startCommand(0, 1)
            }
        }
        // Returns the server's own Trip record, whose fields the tests change to steer the server.
        return server.trip(trip.id)!! to screen
    }

    /** Drags the finish button's handle to its end and lets go. */
    private fun swipeToFinish(screen: RunningActivity) {
        // The swipe button may show only later, so wait until it is visible.
        idleUntil { screen.findViewById<View>(R.id.finishTripSwipeButton).visibility == View.VISIBLE }
        val scroll = screen.findViewById<HorizontalScrollView>(R.id.swipeScroll)
        // Scroll position 0 is where the swipe counts as a finish; the ACTION_UP that follows is
        // the release.
        scroll.scrollTo(0, 0)
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /**
     * Every wait in this class is limited to 30,000 ms.
     */
    private fun idleUntil(done: () -> Boolean) = TestDevice.idleUntil(30_000, done)
}
