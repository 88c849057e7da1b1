/*
 * Shows an ongoing foreground notification while a trip runs and removes it when the trip ends,
 * driven by in-app broadcasts. onCreate builds a reusable notification with the title, icon and a
 * tap action that opens the app's launch activity, then registers a receiver for the START and END
 * trip actions. On START the receiver passes the vehicle type extra to showNotification, which
 * makes sure the channel exists, picks text by vehicle type and promotes the service to
 * foreground. On END, hideNotification drops foreground state and stops the service. onDestroy
 * then unregisters the receiver.
 */
package br.com.caldador.workers.trip.task

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import br.com.caldador.R
import br.com.caldador.workers.trip.TripEvent
import com.selrabex.models.VehicleType

class CurrentTripNotificationTask : Service() {

    /**
     * Built once in onCreate and kept, so each START only swaps the content text before building.
     */
    private lateinit var notification: NotificationCompat.Builder
    private lateinit var notificationManager: NotificationManager

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        val launchIntent = packageManager.getLaunchIntentForPackage("br.com.caldador")
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and refreshes
        // its extras, and FLAG_IMMUTABLE stops whoever fires it from changing the wrapped intent.
        val pendingIntent =
                PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // setOngoing keeps the user from swiping the notification away while the trip lasts.
        notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.trip_label_title_on_trip))
                .setContentIntent(pendingIntent)

        notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        ContextCompat.registerReceiver(
                this,
                tripBroadcastReceiver,
                intentFilter(),
                ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(tripBroadcastReceiver)
    }

    private val tripBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Read for every action, but only the START branch uses it.
            val vehicleTypeAsString = intent.getStringExtra("VEHICLE_TYPE")

            when (intent.action) {
                TripEvent.START.name -> showNotification(vehicleTypeAsString)
                TripEvent.END.name -> hideNotification()
            }
        }
    }

    private fun showNotification(vehicleTypeAsString: String) {
        // Notification channels exist only from API 26. Creating one with an existing ID does not
        // add a second, so repeating this on each START is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelName = getString(R.string.notification_channel_current_trip)
            val notificationChannel =
                    NotificationChannel(CHANNEL_ID, notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // For example, "Scooter" or "MiniBike" selects the scooter/mini-bike text, and any other
        // VehicleType falls to the bike text. A string that names no constant makes valueOf throw
        // IllegalArgumentException.
        val messageResId = when (VehicleType.valueOf(vehicleTypeAsString)) {
            VehicleType.MiniBike, VehicleType.Scooter -> R.string.common_current_trip_notification_block_scooter_or_mini_bike
            else -> R.string.common_current_trip_notification_block_bike
        }

        val message = getString(messageResId)

        notification.setContentText(message)
        // The fixed NOTIFICATION_ID makes a repeated START replace the shown notification instead
        // of adding another.
        startForeground(NOTIFICATION_ID, notification.build())
    }

    private fun hideNotification() {
        // Passing true removes the notification along with foreground state. stopSelf then ends
        // the service, which leads to onDestroy unregistering the receiver.
        stopForeground(true)
        stopSelf()
    }

    private fun intentFilter(): IntentFilter {
        val filter = IntentFilter(TripEvent.START.name)
        filter.addAction(TripEvent.END.name)
        return filter
    }

    companion object {
        private const val CHANNEL_ID = "TripNotificationUpdate"
        private const val NOTIFICATION_ID = 200
    }
}
