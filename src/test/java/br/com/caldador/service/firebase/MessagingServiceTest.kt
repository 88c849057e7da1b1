/*
 * Feeds MessagingService hand-built RemoteMessages and inspects the single notification it posts
 * and the intents inside its PendingIntent. A BackendServer runs on port 8089 for each test. The
 * ticket test follows the saved intent through SplashScreenActivity to RequestActivity and checks
 * the map start. The refill test reads the PendingIntent's intent stack directly.
 */
package br.com.caldador.service.firebase

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import backend.BackendServer
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.SplashScreenActivity
import br.com.caldador.ui.activities.webview.URLRequest
import com.google.firebase.messaging.RemoteMessage
import com.selrabex.TestDevice
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendesk.support.request.RequestActivity

/**
 * A push message with a notification payload becomes a notification whose intent opens the
 * launcher with the ticket (channel "101"), which opens the ticket's request screen over the map,
 * or the refill receipt page over the map (channel "102").
 */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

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

    /**
     * Builds a new service and a message whose gcm.n keys carry the notification fields; the one
     * extra key is the data the app routes on. single() fails unless exactly one notification is
     * posted.
     */
    private fun post(key: String, value: String): Notification {
        val service = Robolectric.setupService(MessagingService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Yellow")
            putString("gcm.n.body", "News for you")
            putString(key, value)
        }))
        return shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    @Test
    fun aTappedTicketMessageOpensTheTicketsRequestScreenOverTheMap() {
        // A signed-in user is stored first, so the start screen can go past sign-in to the ticket.
        Device.storeSignedInUser(app, server)
        val notification = post("ticketId", "4711")

        assertEquals("101", notification.channelId)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, intent.component?.className)
        // Running the start screen with the notification's intent must start RequestActivity.
        // resolveActivity confirms that intent resolves to a declared activity.
        Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup()
        val request = TestDevice.nextStarted(RequestActivity::class.java)
        assertNotNull(app.packageManager.resolveActivity(request, 0))
        val screen = Robolectric.buildActivity(RequestActivity::class.java, request).setup().get()
        // The request screen's only text is its title and the ticket id 4711.
        assertEquals(listOf("Request\n4711"), Device.texts(screen.window.decorView))
        // The map is also started, for the request screen to sit over.
        assertEquals(MapActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aSecondTicketMessageOpensItsOwnTicket() {
        val first = post("ticketId", "4711")
        // Cancelling between posts keeps single() in post valid for the second message, since
        // otherwise the first notification would still be listed.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        val second = post("ticketId", "4712")

        // Each PendingIntent keeps its own ticket extra, so the second message does not replace
        // the first one's id.
        assertEquals("4711", shadowOf(first.contentIntent).savedIntent.getStringExtra("ticketId"))
        assertEquals("4712", shadowOf(second.contentIntent).savedIntent.getStringExtra("ticketId"))
    }

    @Test
    fun aRefillMessageOpensItsReceiptPageOverTheMap() {
        val notification = post("uniqueId", "r-42")

        assertEquals("102", notification.channelId)
        // savedIntents is the stack the PendingIntent starts: the map first, with the page intent
        // carrying its URLRequest last, on top.
        val intents = shadowOf(notification.contentIntent).savedIntents
        assertEquals(MapActivity::class.java.name, intents.first().component?.className)
        val page = intents.last().getParcelableExtra<URLRequest>("KEY_PAGE_URL_REQUEST")!!
        // The URL is the failure message. The receipt id r-42 and the push source must appear in
        // its query.
        assertTrue(page.url, page.url.contains("/refill/receipt?receiptId=r-42&source=push_notification"))
    }
}
