/*
 * Runs the waiting screen shown while a scanned vehicle is unlocked. It ends either by opening
 * RunningActivity or by returning a result code to the caller. onCreate parses the scanned code
 * from the launching intent and hands it to UnlockingPresenter, which gets this activity as its
 * view. It also starts a one-second progress timer and registers a receiver for the success
 * broadcast. getCurrentBalance asks the wallet view model for the balance, and the observer checks
 * the vehicle's minimum before resuming the presenter's trip flow. The first success broadcast
 * moves on to the running screen, while a full progress bar ends with a timeout result.
 */
package br.com.caldador.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import br.com.caldador.R
import br.com.caldador.application.utils.Formatter
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.service.ScanService
import br.com.caldador.service.TripsService
import br.com.caldador.service.UsersService
import br.com.caldador.service.WalletService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.api.responses.ScanResponse
import br.com.caldador.ui.presenters.UnlockingPresenter

import com.selrabex.base.BaseActivity
import com.selrabex.models.ScannedCode
import com.selrabex.models.pay.wallet.CurrentBalance
import com.selrabex.pay.WalletAutoRefillViewModel
import com.selrabex.remote.GrowService
import com.selrabex.viewmodel.Resource
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory

import grow.bluetooth.BluetoothProtocolVersion

import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

class UnlockingActivity : BaseActivity() {

    @Inject lateinit var scanService: ScanService
    /**
     * Nullable so onDestroy can drop it; every use goes through ?. and does nothing once it is
     * null.
     */
    private var unlockingPresenter: UnlockingPresenter? = null
    @Inject lateinit var tripsService: TripsService
    @Inject lateinit var walletService: WalletService
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var usersService: UsersService
    @Inject lateinit var growService: GrowService
    @Inject lateinit var viewModelFactory: ViewModelFactory
    private lateinit var walletAutoRefillViewModel: WalletAutoRefillViewModel

    /**
     * One Timer for the whole activity; once stopChronometer cancels it, it accepts no new tasks,
     * so startProgress can be used only once per instance.
     */
    private val chronometer = Timer()
    private lateinit var barcode: ScannedCode
    /**
     * Set by the first success broadcast, so duplicate broadcasts never launch a second running
     * screen.
     */
    private var receivedLockResponse: Boolean = false
    /**
     * Stays 0 when the launching intent has no vehicle_speed extra.
     */
    private var vehicleSpeed: Int = 0
    /**
     * Set only in getCurrentBalance, which must run before validateCurrentBalance reads it.
     */
    private lateinit var scanResponse: ScanResponse

    /**
     * Acts only on ACTION_OPEN_LOCK_SUCCESS and ignores any other action.
     */
    private val unlockingStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == ACTION_OPEN_LOCK_SUCCESS) {
                onLockOpened(intent)
            }
        }
    }

    companion object {
        const val REQUEST_UNLOCKING_CODE: Int = 3

        const val STATS_CODE = "STATS_CODE"

        /**
         * Result codes handed to setResult. This class itself sets RESULT_MINIMUM_BALANCE_REQUIRED
         * and RESULT_TIMEOUT_ERROR, and showUnlockErrorMessage passes on whatever code it
         * receives.
         */
        const val RESULT_YELLOW_PAY_SUCCESS: Int = 201
        const val RESULT_REDIRECT_TO_URL: Int = 200
        const val RESULT_SCAN_ERROR: Int = -100
        const val RESULT_PAYMENT_REQUIRED: Int = 300
        const val RESULT_MINIMUM_BALANCE_REQUIRED: Int = 301
        const val RESULT_TRIP_ERROR: Int = 400
        const val RESULT_YELLOW_PAY_FAILURE: Int = 401
        const val RESULT_TIMEOUT_ERROR: Int = 450
        const val RESULT_STUCKED_LOCK: Int = 350

        const val KEY_SCAN_ERROR: String = "KEY_SCAN_ERROR"
        const val KEY_TRIP_ERROR: String = "KEY_TRIP_ERROR"
        const val KEY_VITALS_ERROR: String = "KEY_VITALS_ERROR"

        /**
         * Of these keys, the trip id, duration and winner strategy are read from the success
         * broadcast. The new-user flag and the formatted minimum are written to the result intent.
         */
        const val KEY_LOCK_TRIP_ID: String = "KEY_LOCK_TRIP_ID"
        const val KEY_YELLOW_PAY_SUCCESS: String = "KEY_YELLOW_PAY_SUCCESS"
        const val KEY_YELLOW_PAY_FAILURE: String = "KEY_YELLOW_PAY_FAILURE"
        const val KEY_REDIRECT_TO_URL: String = "KEY_REDIRECT_TO_URL"
        const val KEY_TRIP_DURATION: String = "KEY_TRIP_DURATION"
        const val KEY_WINNER_STRATEGY = "KEY_WINNER_STRATEGY"
        const val KEY_IS_NEW_WALLET_PAY_USER = "KEY_IS_NEW_WALLET_PAY_USER"
        const val KEY_MINIMUM_BALANCE_REQUIRED: String = "KEY_MINIMUM_BALANCE_REQUIRED"

        const val ACTION_OPEN_LOCK_SUCCESS = "ACTION_OPEN_LOCK_SUCCESS"

        /**
         * Also serves as the progress bar's max; since the timer adds 1 per tick, this is the
         * number of ticks before the timeout result.
         */
        const val UNLOCKING_TIMEOUT_IN_SECONDS = 50
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_unlocking)

        // The scanned code arrives as JSON under the class's simple name and is parsed with the
        // shared Gson instance.
        val barcodeJson = intent.getStringExtra(ScannedCode::class.java.simpleName)
        barcode = GsonInstanceHolder.getInstance().fromJson(barcodeJson, ScannedCode::class.java)

        Log.d("UnlockingActivity", "start unlocking with barcode=$barcode")

        var stats = HashMap<String, String>()

        if (intent.hasExtra(STATS_CODE)) {
            // Falls back to an empty map when the extra is not a HashMap.
            stats = intent.getSerializableExtra(STATS_CODE) as? HashMap<String, String> ?: HashMap()
        }

        if (intent.hasExtra("vehicle_speed")){
            vehicleSpeed = intent.getIntExtra("vehicle_speed", 0)
        }

        unlockingPresenter = UnlockingPresenter(
            view = this,
            tripsService = tripsService,
            walletService = walletService,
            scanService = scanService,
            analytics = analytics,
            systemStats = stats,
            usersService = usersService,
            growService = growService
        )

        unlockingPresenter?.startUnlockingVehicleByCode(barcode, vehicleSpeed)

        setupProgressColor()
        startProgress()

        // walletAutoRefillViewModel is assigned only here, so getCurrentBalance and
        // isAutoRefillExperimentEnabled depend on this step having run.
        setUpViewModel()

        // Not exported, so broadcasts from other apps never reach onLockOpened; the registration
        // lasts until onDestroy.
        ContextCompat.registerReceiver(
            this,
            unlockingStatusReceiver,
            unlockingStatusFilter(),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration from onCreate, then cancels the timer and stops and drops the
        // presenter, so no further tick runs.
        unregisterReceiver(unlockingStatusReceiver)
        stopChronometer()

        receivedLockResponse = false
        unlockingPresenter?.stopUnlocking()
        unlockingPresenter = null
    }

    private fun setUpViewModel() {
        // The factory-built view model is scoped to this activity, and its LiveData is observed
        // with the activity as lifecycle owner.
        walletAutoRefillViewModel = ViewModelProviders.of(this, viewModelFactory).get(WalletAutoRefillViewModel::class.java)
        walletAutoRefillViewModel.currentBalanceLiveData.observe(this, object:Observer<Resource<CurrentBalance>> {
            override fun onChanged(currentBalanceResource: Resource<CurrentBalance>?) {
                // The loading state carries no balance yet; the trip starts once the balance (or its error) arrives.
                if (currentBalanceResource?.status != ResourceState.LOADING) validateCurrentBalance(currentBalanceResource?.data)
            }
        })
    }

    /**
     * The balance is not returned here; it comes back through the observer set in setUpViewModel,
     * which then uses the stored scan response.
     */
    fun getCurrentBalance(scanResponse: ScanResponse) {
        this.scanResponse = scanResponse
        walletAutoRefillViewModel.getCurrentBalance()
    }

    fun isAutoRefillExperimentEnabled(): Boolean {
        return walletAutoRefillViewModel.isWalletAutoRefillExperimentEnabled()
    }

    /**
     * An update with no balance data does not block the trip: the presenter's trip flow starts
     * anyway.
     */
    private fun validateCurrentBalance(currentBalance: CurrentBalance?) {
        if (currentBalance == null) {
            unlockingPresenter?.startTripFlow(scanResponse)

        } else {

            // Scooters and bikes need their minimum balance; a vehicle of any other protocol starts
            // without the check.
            val balance = currentBalance.balance
            val minimumAmountForBikes = currentBalance.countryWalletConfig.minimumAmountForBikes
            val minimumAmountForScooters = currentBalance.countryWalletConfig.minimumAmountForScooters
            val isNewWalletPayUser = currentBalance.userWalletConfig.isNewUser

            // Example: a GROW_IOT_V1 scan with balance 3 and a scooter minimum of 5 fails 3 >= 5,
            // so the screen finishes with RESULT_MINIMUM_BALANCE_REQUIRED and the minimum
            // formatted in the balance's currency. With balance 5 the check passes, since equality
            // is enough.
            when (scanResponse.bluetoothProtocolVersion) {

                BluetoothProtocolVersion.GRIN_SCOOTER_V1,
                BluetoothProtocolVersion.INMOTION_L8F_JIMI_V1,
                BluetoothProtocolVersion.INMOTION_L8F_ANGOERA_V1,
                BluetoothProtocolVersion.GROW_IOT_V1 -> {
                    if (balance >= minimumAmountForScooters) {
                        unlockingPresenter?.startTripFlow(scanResponse)
                    } else {
                        finishDueMinimumBalanceRequired(isNewWalletPayUser, Formatter.formatCurrency(BigDecimal(minimumAmountForScooters.toString()), currentBalance.formattedBalance.currency))
                    }
                }

                BluetoothProtocolVersion.BIKE_JIMI_V1 -> {
                    if(balance >= minimumAmountForBikes) {
                        unlockingPresenter?.startTripFlow(scanResponse)
                    } else {
                        finishDueMinimumBalanceRequired(isNewWalletPayUser, Formatter.formatCurrency(BigDecimal(minimumAmountForBikes.toString()), currentBalance.formattedBalance.currency))
                    }
                }

                else -> unlockingPresenter?.startTripFlow(scanResponse)
            }
        }
    }

    /**
     * Returns to the caller without starting a trip, passing the new-user flag and the minimum
     * already formatted as text.
     */
    private fun finishDueMinimumBalanceRequired(isNewWalletPayUser: Boolean, minimumAmountFormatted: String) {
        val intent = Intent()
        intent.putExtra(KEY_IS_NEW_WALLET_PAY_USER, isNewWalletPayUser)
        intent.putExtra(KEY_MINIMUM_BALANCE_REQUIRED, minimumAmountFormatted)
        setResult(RESULT_MINIMUM_BALANCE_REQUIRED, intent)
        finish()
    }

    /**
     * Discards the scheduled tick task; a repeated cancel has no further effect.
     */
    fun stopChronometer() {
        chronometer.cancel()
    }

    /**
     * Stops the countdown first so the timeout cannot fire afterwards, then finishes without
     * setResult, leaving the default cancelled result.
     */
    fun showUnlockError() {
        stopChronometer()
        Toast.makeText(
            this@UnlockingActivity,
            getString(R.string.unlock_scooter_connection_unknown_error_message),
            Toast.LENGTH_LONG
        ).show()
        finish()
    }

    /**
     * Logs the vehicle as unavailable for every code passed in, including the timeout, and returns
     * the raw barcode under BarcodeNumber.
     */
    fun showUnlockErrorMessage(result: Int, barcode: ScannedCode) {
        analytics.logVehicleUnavailable()
        val intent = Intent().putExtra("BarcodeNumber", barcode.raw)
        setResult(result, intent)
        finish()
    }

    fun updateLoadingMessage(message: String) {
        val loadingText = findViewById<TextView>(R.id.unlockingLoadingText)
        loadingText.text = message
    }

    /**
     * Stops the presenter's unlocking work before reporting success, and fills the bar before
     * replacing this screen with RunningActivity.
     */
    private fun startRunningActivity(tripId: String, runningTime: Long) {
        unlockingPresenter?.stopUnlocking()
        unlockingPresenter?.tripSuccessfullyStarted()

        val progressBar = findViewById<ProgressBar>(R.id.unlockingProgress)
        val progressBarMax = findViewById<ProgressBar>(R.id.unlockingProgress)
        progressBar.progress = progressBarMax.max

        val intent = Intent(this, RunningActivity::class.java)
        intent.putExtra("KEY_TRIP_ID", tripId)
        intent.putExtra("KEY_RUNNING_TIME", runningTime)
        startActivity(intent)
        finish()
    }

    private fun startProgress() {
        findViewById<ProgressBar>(R.id.unlockingProgress).max = UNLOCKING_TIMEOUT_IN_SECONDS
        val repeatTimeInSeconds = 1

        // The task runs on the Timer's own thread, first immediately and then every 1000 ms,
        // adding 1 each time. Tick k sets progress to k, so progress reaches the max of 50 on the
        // 50th tick, about 49 seconds after start.
        chronometer.schedule(object : TimerTask() {
            override fun run() {
                val unlockingProgress = findViewById<ProgressBar>(R.id.unlockingProgress).progress + repeatTimeInSeconds

                // The animated setProgress overload exists only from API 24 (N); older versions
                // set the value directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    findViewById<ProgressBar>(R.id.unlockingProgress).setProgress(unlockingProgress, true)
                } else {
                    findViewById<ProgressBar>(R.id.unlockingProgress).progress = unlockingProgress
                }

                // ProgressBar keeps progress within 0..max, so equality with max marks the
                // timeout.
                if (findViewById<ProgressBar>(R.id.unlockingProgress).progress == findViewById<ProgressBar>(R.id.unlockingProgress).max) {
                    finishAndSendIssueReport()
                }
            }

        }, 0, repeatTimeInSeconds * 1000L)
    }

    private fun setupProgressColor() {
        findViewById<ProgressBar>(R.id.unlockingProgress).progressTintList = ContextCompat.getColorStateList(this, R.color.colorPrimary)
    }

    private fun finishAndSendIssueReport() {
        // This runs on the Timer thread, so the presenter call is posted to the main thread;
        // cancelling the timer inside its own task stops any further tick.
        runOnUiThread {
            unlockingPresenter?.sendBluetoothUnlockTimeout()
        }

        stopChronometer()

        showUnlockErrorMessage(RESULT_TIMEOUT_ERROR, barcode)
    }

    private fun onLockOpened(data: Intent) {
        if (!receivedLockResponse) {
            receivedLockResponse = true
            // Missing extras give a null winner strategy and trip id, and a duration of 0.
            val winnerStrategy = data.getStringExtra(KEY_WINNER_STRATEGY)
            val tripId = data.getStringExtra(KEY_LOCK_TRIP_ID)
            val runningTime = data.getLongExtra(KEY_TRIP_DURATION, 0)

            Log.d("UnlockingActivity", "winner strategy=$winnerStrategy tripId=$tripId duration=$runningTime")

            startRunningActivity(tripId, runningTime)
        }
    }

    private fun unlockingStatusFilter(): IntentFilter {
        return IntentFilter(ACTION_OPEN_LOCK_SUCCESS)
    }

    /**
     * Back presses are swallowed, so the screen closes only on success, an error, a failed
     * minimum-balance check or the timeout.
     */
    override fun onBackPressed() {
    }
}
