/*
 * Checks the trip history and the receipt screen against trips ended on a local BackendServer.
 * setUp starts the server, stores a signed-in user and waits for userService.startSession before
 * any screen opens. receiptOfATrip starts a trip over HTTP, moves its start back and asks for its
 * receipt. The tests then build the screens with Robolectric and compare texts and map markers
 * with that receipt. Every wait goes through the class's own idleUntil with a 30-second limit.
 */
package br.com.caldador.ui

import android.content.Intent
import android.widget.ListView
import backend.BackendServer
import br.com.caldador.R
import br.com.caldador.application.GrowApplication
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.service.api.responses.endPosition
import br.com.caldador.service.api.responses.startPosition
import br.com.caldador.ui.activities.NewReceiptActivity
import br.com.caldador.ui.activities.ReceiptsHistoryActivity
import com.selrabex.TestDevice
import com.selrabex.android.data.preferences.AndroidSharedPreferences
import com.selrabex.domain.preferences.UserPreferences
import com.selrabex.models.receipt.ReceiptResponse
import host.Device
import host.GoogleMaps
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
import org.robolectric.annotation.Config
import java.net.URL

/**
 * Receipts of trips the stand-in backend ended: the history and the receipt screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GoogleMaps.MapFragment::class])
class ReceiptTest {

    /**
     * Each test instance owns its server.
     */
    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        server.start(8089)
        Device.storeSignedInUser(app, server)
        // The session callback only sets this flag, and setUp waits on it, so every test starts
        // with the session open.
        var started = false
        (app as GrowApplication).userService.startSession().subscribe { _, _ -> started = true }
        idleUntil { started }
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    @Test
    fun `the history lists the stand-in's receipts and opens one with its figures and its start and end on the map`() {
        // Trips on SC0002 and then BI0004; receipts[0] belongs to SC0002.
        val receipts = listOf("SC0002", "BI0004").map { receiptOfATrip(it) }
        val history = Robolectric.buildActivity(ReceiptsHistoryActivity::class.java, Intent(app, ReceiptsHistoryActivity::class.java)).setup().get()
        val list = history.findViewById<ListView>(R.id.tripHistoryListView)
        // The adapter is set only once the history has loaded, so wait for it.
        idleUntil { list.adapter != null }
        assertEquals(2, list.adapter.count)

        // Position 1 must open SC0002's receipt, so the history has to list the later trip first.
        list.performItemClick(null, 1, 0)
        val opened = shadowOf(history).nextStartedActivity
        assertEquals(NewReceiptActivity::class.java.name, opened.component!!.className)
        val receipt = Robolectric.buildActivity(NewReceiptActivity::class.java, opened).setup().get()
        // The amount shows as the city's currency symbol followed by the formatted amount.
        assertTrue(Device.texts(receipt.window.decorView).contains(server.city.currencySymbol + receipts[0].formattedUserAmountDue!!.formattedAmount))
        // Two markers, the trip's start and then its end, in that order.
        idleUntil { GoogleMaps.of(receipt)!!.markers.size == 2 }
        assertEquals(listOf(receipts[0].startPosition, receipts[0].endPosition), GoogleMaps.of(receipt)!!.markers.map { it["Position"] })
    }

    @Test
    fun `in the auto-refill experiment the receipt of a trip shows its figures when the balance can't be had`() {
        val receipt = receiptOfATrip("SC0002")
        UserPreferences(AndroidSharedPreferences(app)).putUserIsPartOfWalletAutoRefillExperiment(true)
        // With the server down, every request fails, including any balance request the receipt
        // makes.
        server.down = true
        // The receipt goes into the intent as JSON under ReceiptResponse's simple class name,
        // marked as coming from a running trip.
        val screen = Robolectric.buildActivity(NewReceiptActivity::class.java, Intent(app, NewReceiptActivity::class.java)
            .putExtra(ReceiptResponse::class.java.simpleName, GsonInstanceHolder.getInstance().toJson(receipt))
            .putExtra(NewReceiptActivity.EXTRA_KEY_RECEIPT_FROM_RUNNING_TRIP, true)).setup().get()
        val due = server.city.currencySymbol + receipt.formattedUserAmountDue!!.formattedAmount
        // The figures come from the intent, so the due amount must show even while the server is
        // down.
        idleUntil { Device.texts(screen.window.decorView).contains(due) }
        assertTrue(Device.texts(screen.window.decorView).toString(), Device.texts(screen.window.decorView).contains(due))
    }

    /** A trip on the vehicle, started, run and ended on the stand-in as another device would, and its receipt. */
    private fun receiptOfATrip(code: String): ReceiptResponse {
        // Starts a trip on the vehicle and reads the trip id out of the JSON reply.
        val trip = TestDevice.post(server, "/vehicles/$code/trips", """{"code":"$code","manuallyTyped":false}""")["trip"].asJsonObject["id"].asString
        URL("${server.baseUrl}/trips/$trip").readText()
        // Moves the start back 200,000 ms (3 min 20 s), so the trip has run for a while before its
        // receipt is asked for.
        server.trip(trip)!!.startDate = server.trip(trip)!!.startDate!! - 200_000
        // Asks for the receipt with an empty JSON body and parses the reply into ReceiptResponse.
        return GsonInstanceHolder.getInstance().fromJson(TestDevice.post(server, "/trips/$trip/receipt", "{}"), ReceiptResponse::class.java)
    }

    /**
     * Every wait in this class is limited to 30,000 ms.
     */
    private fun idleUntil(done: () -> Boolean) = TestDevice.idleUntil(30_000, done)
}
