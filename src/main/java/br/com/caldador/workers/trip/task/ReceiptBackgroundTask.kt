/*
 * Turns the locally stored current trip into a receipt once the trip END broadcast arrives.
 * onCreate injects its dependencies, builds an OfflineTripService and registers a receiver for END
 * only. generateReceipt logs analytics that depend on how the trip closed, asks ReceiptService for
 * a draft and submits it. Success broadcasts the serialized response and failure broadcasts an
 * error action. Both outcomes stop the service, so it handles one receipt attempt per run.
 */
package br.com.caldador.workers.trip.task

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.content.ContextCompat
import br.com.caldador.model.asJson
import br.com.caldador.service.OfflineTripService
import br.com.caldador.service.ReceiptService
import br.com.caldador.service.UsersService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.workers.trip.TripEvent
import com.selrabex.models.receipt.ReceiptResponse
import dagger.android.AndroidInjection
import javax.inject.Inject

class ReceiptBackgroundTask : Service() {

    @Inject
    lateinit var receiptService: ReceiptService

    @Inject
    lateinit var usersService: UsersService

    @Inject
    lateinit var analytics: Analytics

    /**
     * Built by hand in onCreate with this service as its context, not injected.
     */
    private lateinit var offlineTripService: OfflineTripService

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        // Injection runs before super.onCreate so the injected fields are set before any later
        // lifecycle code can reach them.
        AndroidInjection.inject(this)
        super.onCreate()
        offlineTripService = OfflineTripService(this)
        ContextCompat.registerReceiver(
            this,
            tripBroadcastReceiver,
            IntentFilter(TripEvent.END.name),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(tripBroadcastReceiver)
    }

    private fun generateReceipt() {
        // With no current trip nothing is logged or sent and stopSelf is not called, so the
        // service stays registered and waits for another END.
        offlineTripService.currentTrip()?.let {
            // A force-closed trip logs one event. A normally closed trip logs both the lock-closed
            // and the ride-ended-with-receipt events.
            if (it.forceClosed) {
                analytics.logRideForceEnded()
            } else {
                analytics.logLockClosedViaWifi()
                analytics.logRideEndedWithReceipt()
            }

            val receiptDraft = receiptService.getReceiptDraft(it)
            receiptService.generateReceipt(
                receiptDraft,
                onSuccess = { response ->
                    Intent("ACTION_GENERATED_RECEIPT").also { intentBroadcast ->
                        intentBroadcast.putExtra(
                            ReceiptResponse::class.java.simpleName,
                            response.asJson()
                        )
                        this.sendBroadcast(intentBroadcast)
                    }

                    stopSelf()
                },
                onError = {

                    Intent("ACTION_GENERATED_RECEIPT_ERROR").also { intentBroadcast ->
                        this.sendBroadcast(intentBroadcast)
                    }

                    stopSelf()
                }
            )
        }
    }

    private val tripBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {

                TripEvent.END.name -> generateReceipt()
            }
        }
    }

}
