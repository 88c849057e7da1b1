/*
 * Handles Firebase messaging. Refreshed push tokens go to Braze and AppsFlyer, and incoming
 * messages are offered to Braze first. For the rest, the data payload and the notification payload
 * are checked separately. A notification payload becomes a local notification whose tap target
 * depends on the data keys: a ticketId opens the splash screen, a uniqueId opens a receipt web
 * page over the map, and any other data shows nothing.
 */
package br.com.caldador.service.firebase

import android.app.PendingIntent
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder

import br.com.caldador.R
import br.com.caldador.application.extensions.appendingQueryParameters
import br.com.caldador.service.WebViewService
import br.com.caldador.service.analytics.AppsflyerAnalytics
import br.com.caldador.service.analytics.BrazeAnalytics
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.SplashScreenActivity

import com.appboy.AppboyFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.android.AndroidInjection

import java.util.Random

import javax.inject.Inject

class MessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var webViewService: WebViewService

    override fun onCreate() {
        // Injection runs before super.onCreate so webViewService is set before any message
        // callback can use it.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(refreshedToken: String) {
        // The same token goes to both Braze and AppsFlyer.
        BrazeAnalytics.logPushTokens(applicationContext, refreshedToken)
        AppsflyerAnalytics.updateServerUninstallToken(applicationContext, refreshedToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // True means the message belonged to Braze and Braze has handled it, so returning here
        // avoids a second notification.
        if (AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            return
        }

        remoteMessage.let {
            // Check if message contains a data payload.
            if (it.data.isNotEmpty()) {
                handleNow()
            }

            // Check if message contains a notification payload.
            it.notification?.run {
                // Inside run the notification is the receiver, so it still refers to the
                // RemoteMessage from let.
                handleNotification(it)
            }
        }
    }

    private fun handleNow() {
        /* no-op */
    }

    private fun handleNotification(remoteMessage: RemoteMessage) {
        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body
        val data: MutableMap<String, String>? = remoteMessage.data

        val intent: PendingIntent
        val channel: String

        // The channel and tap target follow the data keys, checked in order: ticketId wins when
        // both keys are present, and with neither key no notification is built.
        if (data?.containsKey("ticketId") == true) {
            channel = "101"

            val mainIntent = Intent(this, SplashScreenActivity::class.java)
            // Starts the splash screen in a fresh task, clearing any activities already open in
            // the app.
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            mainIntent.putExtra("ticketId", remoteMessage.data["ticketId"])

            // The request code comes from the ticket id's hash, so pushes for different tickets
            // keep separate PendingIntents. A repeat for the same ticket updates the extras of the
            // existing one.
            intent = PendingIntent.getActivity(this, remoteMessage.data["ticketId"].hashCode(), mainIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else if (data?.containsKey("uniqueId") == true) {
            channel = "102"

            val uniqueid = data["uniqueId"]
            // Method calls bind tighter than +, so the query parameters are added to the path
            // first and the host is prefixed afterwards.
            val urlReceipt = "https://wallet-production.example" +
                    "/refill/receipt"
                            .appendingQueryParameters("receiptId", uniqueid!!)
                            .appendingQueryParameters("source", "push_notification")
            val walletTitle = getString(R.string.wallet_experiment_automatic_recharge)
            val webViewActivityIntent = webViewService.getWebViewActivityIntent(urlReceipt, walletTitle)

            val parentActivityIntent = Intent(this, MapActivity::class.java)
            val stackBuilder = TaskStackBuilder.create(this)
            // The map activity and its parents sit under the receipt web view, so Back from the
            // receipt lands on the map.
            stackBuilder.addNextIntentWithParentStack(parentActivityIntent)
            stackBuilder.addNextIntent(webViewActivityIntent)
            // Request code 0 with FLAG_CANCEL_CURRENT makes each receipt push cancel this stack's
            // previous PendingIntent and create one carrying the new URL.
            intent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
        } else return

        val builder = NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(intent)
                .setChannelId(channel)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)

        val manager = NotificationManagerCompat.from(this)
        // A random id per notification means a new push normally does not replace one already
        // shown.
        manager.notify(Random().nextInt(), builder.build())
    }

}
