/*
 * Runs a Bluetooth unlock through SmartLockManager and reports its outcome to the trip backend,
 * local listeners and analytics. startUnlocking must run first: it sets the lateinit trip id and
 * barcode that the reporting methods read, and it resets the once-only flag. It then asks the
 * manager to unlock and passes the boolean result to the caller's callbacks. onUnlockSuccess
 * confirms the unlock with TripsService, using this object as the callback, so success then syncs
 * the returned trip offline. Both outcome methods and onUnlockTimeout send a
 * BLUETOOTH_UNLOCK_REPORT event built from the timing stats.
 */
package br.com.caldador.service.bluetooth

import android.content.Intent
import android.util.Log
import br.com.caldador.model.Atomic
import br.com.caldador.service.OfflineTripService
import br.com.caldador.service.TripsService
import br.com.caldador.service.UsersService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.analytics.core.CoreAnalytics
import br.com.caldador.service.analytics.core.EventType
import br.com.caldador.service.api.listeners.BluetoothUnlockConfirmationCallback
import br.com.caldador.ui.activities.UnlockingActivity
import com.selrabex.models.ScannedCode
import com.selrabex.models.responses.TripResponse
import com.selrabex.remote.GrowService
import grow.bluetooth.GrowBLECredentials
import java.lang.ref.WeakReference

class BluetoothUnlock(
    private val view: UnlockingActivity,
    private val tripsService: TripsService,
    private val offlineTripService: OfflineTripService,
    private val usersService: UsersService,
    private val growService: GrowService,
    private val analytics: Analytics,
    unlockTimeStats: UnlockTimeStats
) : BluetoothUnlockConfirmationCallback {

    private val tag = BluetoothUnlock::class.java.simpleName
    private lateinit var tripId: String
    private lateinit var barcode: ScannedCode
    // Ensures only the first unlock result (success or failure) is reported
    private val hasSentUnlockResult = Atomic(false)
    private val smartLockManager = SmartLockManager.get(view.applicationContext)
    /**
     * The stats are held weakly, so this object does not keep them alive. Once they are collected,
     * the stats call and the analytics report are skipped.
     */
    private var unlockTimeStats: WeakReference<UnlockTimeStats?> = WeakReference(unlockTimeStats)

    companion object {
        const val UNLOCK_RETRY_COUNT = 4
    }

    fun startUnlocking(
        tripId: String,
        barcode: ScannedCode,
        credentials: GrowBLECredentials,
        unlockTimeStats: UnlockTimeStats,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // Clears the flag so a new attempt can report its result even if an earlier attempt
        // already did.
        hasSentUnlockResult.set(false)
        this.tripId = tripId
        this.barcode = barcode
        // Replaces the reference taken in the constructor, so reports describe this attempt's
        // stats.
        this.unlockTimeStats = WeakReference(unlockTimeStats)

        // The manager gets the stats object directly, not through the weak reference held here.
        smartLockManager.unlock(
            credentials,
            12,
            UNLOCK_RETRY_COUNT,
            unlockTimeStats
        ) { success: Boolean ->
            if (success) {
                onSuccess()
            } else {
                onError()
            }
        }
    }

    fun setVehicleSpeed(speed: Short, credentials: GrowBLECredentials, onSuccess: () -> Unit, onError: () -> Unit) {
        smartLockManager
            .setVehicleSpeed(speed, credentials, 12) { returnCode: Boolean ->
                if (returnCode) {
                    onSuccess()
                } else {
                    onError()
                }
            }
    }

    override fun success(trip: TripResponse) {
        Log.d(tag, "unlock confirmation sent successfully. trip=${trip.asJson()}")
        offlineTripService.sync(trip)
    }

    override fun failure() {
        Log.e(tag, "problem while sending unlock confirmation. tripId=$tripId")
    }

    fun onUnlockTimeout() {
        // Leaves the once-only flag untouched, so a success or failure that arrives after a
        // timeout still reports.
        sendUnlockAnalyticsBroadcast(false, true)
    }

    fun stopUnlocking() {
        smartLockManager.disconnect()
    }

    fun onUnlockSuccess() {
        if (hasSentUnlockResult.get()) return
        hasSentUnlockResult.set(true)
        unlockTimeStats.get()?.onEnableCommandResult()
        // Passing this routes the backend reply to success or failure above.
        tripsService.confirmUnlock(tripId, this)
        offlineTripService.setStatusToRunning()
        sendBroadCast("ACTION_OPEN_LOCK_SUCCESS")
        sendUnlockAnalyticsBroadcast(true, false)
    }

    fun onUnlockFailure() {
        if (hasSentUnlockResult.get()) return
        hasSentUnlockResult.set(true)
        unlockTimeStats.get()?.onEnableCommandResult()
        tripsService.bluetoothUnlockFailure(tripId)
        view.showUnlockErrorMessage(350, barcode)
        analytics.logBluetoothUnlockStuckLockError()
        sendUnlockAnalyticsBroadcast(false, false)
    }

    private fun sendBroadCast(action: String) {
        val intent = Intent(action)
        // The duration is always 0 on this path. HttpUnlock sends the trip's running time instead.
        intent.putExtra("KEY_WINNER_STRATEGY", BluetoothUnlock::class.java.simpleName)
        intent.putExtra("KEY_LOCK_TRIP_ID", tripId)
        intent.putExtra("KEY_TRIP_DURATION", 0L)
        view.sendBroadcast(intent)
    }

    private fun sendUnlockAnalyticsBroadcast(success: Boolean, isTimeout: Boolean) {
        // Sends nothing when the stats have already been garbage collected.
        unlockTimeStats.get()?.let { unlockTimeStats ->
            val properties = hashMapOf(
                "success" to success.toString(),
                "isTimeout" to isTimeout.toString()
            ) + unlockTimeStats.asProperties()

            CoreAnalytics.sendEvent(
                event = EventType.BLUETOOTH_UNLOCK_REPORT,
                parameters = properties.toMutableMap(),
                offlineTripService = offlineTripService,
                usersService = usersService,
                growService = growService
            )
        }
    }
}
