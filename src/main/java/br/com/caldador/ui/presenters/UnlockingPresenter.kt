/*
 * Turns a scanned code into a finished unlock screen by chaining a server scan, a trip start and a
 * hardware unlock, then closing the activity with a result code. startUnlockingVehicleByCode saves
 * the code and speed and asks scanService to resolve the code. scanFoundSuccessfully branches on
 * the scan type: a web redirect, a wallet transfer, or a trip start. For GRIN_SCOOTER_V1 the trip
 * start is preceded by a BLE vitals read. A created trip is stored, then unlocked over HTTP and,
 * when credentials exist, also over Bluetooth, which then writes configuration and speed.
 * `barcode` is set only by startUnlockingVehicleByCode, so that call has to come before the scan
 * or trip flows.
 */
package br.com.caldador.ui.presenters

import android.content.Intent
import android.util.Log
import br.com.caldador.application.extensions.bleVitalsTimeout
import br.com.caldador.model.extensions.writeParameters
import br.com.caldador.repository.PopupMessageRepository
import br.com.caldador.repository.RemoteConfigRepository
import br.com.caldador.repository.SessionRepository
import br.com.caldador.service.OfflineTripService
import br.com.caldador.service.ScanService
import br.com.caldador.service.ScannedBluetoothReportService
import br.com.caldador.service.TripsService
import br.com.caldador.service.UsersService
import br.com.caldador.service.WalletService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.api.listeners.OnScanCallback
import br.com.caldador.service.api.listeners.OnTripStartedCallback
import br.com.caldador.service.api.listeners.OnYellowPayCallback
import br.com.caldador.service.api.responses.Message
import br.com.caldador.service.api.responses.MessageType
import br.com.caldador.service.api.responses.ScanRequestError
import br.com.caldador.service.api.responses.ScanResponse
import br.com.caldador.service.api.responses.ScanType
import br.com.caldador.service.api.responses.TripErrorResponse
import br.com.caldador.service.api.responses.YellowPayRequestError
import br.com.caldador.service.api.responses.YellowPayResponse
import br.com.caldador.service.bluetooth.BluetoothUnlock
import br.com.caldador.service.bluetooth.HttpUnlock
import br.com.caldador.service.bluetooth.SmartLockManager
import br.com.caldador.service.bluetooth.UnlockTimeStats
import br.com.caldador.ui.activities.UnlockingActivity
import com.selrabex.models.ScannedCode
import com.selrabex.models.ScooterRemoteConfiguration
import com.selrabex.models.requests.StartTripRequest
import com.selrabex.models.responses.PopupMessage
import com.selrabex.models.responses.TripResponse
import com.selrabex.remote.GrowService
import grow.bluetooth.BluetoothProtocolVersion
import grow.bluetooth.GrowBLECredentials
import grow.bluetooth.VehicleParameters
import java.net.HttpURLConnection

/**
 * The presenter passes itself as the callback to scanService, tripsService and walletService, so
 * the overrides below are where those requests come back.
 */
class UnlockingPresenter(val view: UnlockingActivity,
                         private val tripsService: TripsService,
                         private val walletService: WalletService,
                         private val scanService: ScanService,
                         private val analytics: Analytics,
                         systemStats: Map<String, String>,
                         usersService: UsersService,
                         growService: GrowService) : OnTripStartedCallback, OnScanCallback, OnYellowPayCallback {

    /**
     * Read only by tripSuccessfullyStarted.
     */
    private val offlineTripService = OfflineTripService(view)
    private val scannedBluetoothReportService = ScannedBluetoothReportService(view)
    /**
     * This instance is handed to both unlock paths, written in onTripCreatedSuccess and read in
     * sendBluetoothUnlockTimeout.
     */
    private val offlineTrip = OfflineTripService(view)
    private val popupMessageRepository = PopupMessageRepository(view)
    private val sessionRepository = SessionRepository(view)

    private val httpUnlock = HttpUnlock(tripsService, view, offlineTrip, analytics)

    /**
     * Gets timing marks at scan start and at trip creation, and is also passed to bluetoothUnlock.
     */
    private val unlockTimeStats = UnlockTimeStats(systemStats)

    /**
     * A value of 0 means no speed is written to the vehicle (see setVehicleSpeed).
     */
    private var vehicleSpeed = 0
    /**
     * Reading this before startUnlockingVehicleByCode has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var barcode: ScannedCode

    private val smartLockManager = SmartLockManager.get(view.applicationContext)
    internal val bluetoothUnlock = BluetoothUnlock(view, tripsService, offlineTrip, usersService, growService, analytics, unlockTimeStats)

    fun startUnlockingVehicleByCode(code: ScannedCode, speed: Int) {
        vehicleSpeed = speed
        barcode = code
        // The scan start is marked before the report and the scan request, so that time covers
        // both.
        unlockTimeStats.onScanRequestStart()

        scannedBluetoothReportService.reportScannedBluetooth()

        scanService.scan(code, this)
    }

    override fun onTripCreatedSuccess(trip: TripResponse,
                                      credentials: GrowBLECredentials?,
                                      popupMessage: PopupMessage?,
                                      scooterRemoteConfiguration: ScooterRemoteConfiguration?) {
        // The trip is stored first, so that sendBluetoothUnlockTimeout can find its id later.
        this.offlineTrip.create(trip, credentials)
        if (popupMessage != null) {
            popupMessageRepository.add(popupMessage)
        }

        unlockTimeStats.onTripCreated()

        Log.d("UnlockingPresenter", "onTripCreatedSuccess tripId=${trip.id} status=${trip.status} ")

        analytics.logSegmentVehicleUnlockStarted(trip.vehicleType)

        startUnlocking(trip, credentials, scooterRemoteConfiguration)
    }

    override fun onTripError(statusCode: Int, tripErrorResponse: TripErrorResponse) {
        // Only HTTP 402 maps to 300; any other status, such as 500 or 404, maps to 400.
        val resultCode =
                if (statusCode == HttpURLConnection.HTTP_PAYMENT_REQUIRED)
                    300
                else
                    400

        val intent = Intent()
        intent.putExtra("KEY_TRIP_ERROR", tripErrorResponse)
        view.setResult(resultCode, intent)
        view.finish()
    }

    /**
     * Used when no error body is available; the analytics event tells a server error apart from a
     * server that could not be reached, and both cases show the same error.
     */
    override fun onTripCreatedFailure(e: Throwable, hasReachedServer: Boolean) {
        analytics.logEvent("failed_start_trip", e.message)
        if (hasReachedServer) {
            analytics.logUnlockErrorUnknownServerError()
        } else {
            analytics.logUnlockErrorUnreachableServer()
        }
        view.showUnlockError()
    }

    fun sendBluetoothUnlockTimeout() {
        bluetoothUnlock.onUnlockTimeout()
        // When no trip has been stored, only the local Bluetooth timeout runs and the server is
        // not told.
        val tripCreated = offlineTrip.currentTrip() ?: return
        tripsService.bluetoothUnlockTimeout(tripCreated.id)
    }

    /**
     * Skipped when speed is 0 or there are no credentials; the empty lambdas mean the outcome of
     * the write is ignored.
     */
    internal fun setVehicleSpeed(credentials: GrowBLECredentials?) {
        if (vehicleSpeed == 0) {
            return
        }

        if (credentials == null) {
            return
        }

        bluetoothUnlock.setVehicleSpeed(vehicleSpeed.toShort(), credentials, {}, {})
    }

    private fun startUnlocking(trip: TripResponse, credentials: GrowBLECredentials?, scooterRemoteConfiguration: ScooterRemoteConfiguration?) {
        // The HTTP unlock always starts; the Bluetooth unlock runs beside it only when credentials
        // came with the trip.
        httpUnlock.startUnlocking(trip.id, barcode)

        if (credentials != null) {
            bluetoothUnlock.startUnlocking(trip.id, barcode, credentials, unlockTimeStats, {
                // The order is: write the configuration, then set the speed, then report success
                // to bluetoothUnlock.
                applyScooterConfiguration(credentials, scooterRemoteConfiguration, {
                    setVehicleSpeed(credentials)
                    bluetoothUnlock.onUnlockSuccess()
                })

            }, {
                bluetoothUnlock.onUnlockFailure()
            })
        }
    }

    internal fun applyScooterConfiguration(credentials: GrowBLECredentials, configuration: ScooterRemoteConfiguration?, completion: () -> Unit) {
        if (configuration != null) {
            // completion is passed as both the success and the failure callback, so the unlock
            // goes on even when the configuration write fails.
            smartLockManager.write(credentials, 4, configuration.writeParameters, completion, completion)
        } else {
            completion()
        }
    }

    /**
     * Stops both unlock paths as well as the screen's chronometer.
     */
    fun stopUnlocking() {
        httpUnlock.stopUnlocking()
        bluetoothUnlock.stopUnlocking()
        view.stopChronometer()
    }

    fun tripSuccessfullyStarted() {
        val trip = offlineTripService.currentTrip()
        analytics.logRideSuccessfullyStarted(trip?.vehicleType)
    }

    override fun scanFoundSuccessfully(scanResponse: ScanResponse) {
        Log.d("UnlockingPresenter", scanResponse.toString())

        // Each ScanType leads to a different ending: a trip, a URL result (200) or a wallet
        // transfer.
        when (scanResponse.scanType) {
            ScanType.TRIP -> handleTripScanType(scanResponse)
            ScanType.WEBVIEW -> redirect(scanResponse.url)
            ScanType.YELLOW_PAY -> startYellowPayTransferFlow(scanResponse)
        }
    }

    override fun scanRequestFailure(scanError: ScanRequestError) {
        Log.d("UnlockingPresenter", scanError.toString())

        val intent = Intent()
        intent.putExtra("KEY_SCAN_ERROR", scanError)
        // Finishes with -100 and the error as an extra, for the caller to show.
        view.setResult(-100, intent)
        view.finish()
    }

    /**
     * Used when no structured scan error exists; it builds one from the saved message, or the
     * default when none is saved, and reuses the overload above so both end the same way.
     */
    override fun scanRequestFailure(hasReachedServer: Boolean) {
        if (hasReachedServer) {
            analytics.logUnknownScanError()
        } else {
            analytics.logScanTimeoutError()
        }

        val message = sessionRepository.getMessage(MessageType.UNLOCK_UNKNOWN_ERROR_MESSAGE)
            ?: Message.defaultUnlockUnknownErrorMessage(view.resources)
        scanRequestFailure(ScanRequestError(message.title, message.text))
    }

    override fun onYellowPaySuccess(response: YellowPayResponse) {
        val intent = Intent()
        intent.putExtra("KEY_YELLOW_PAY_SUCCESS", response)
        // Wallet success finishes with 201 and failure finishes with 401, each with its own extra
        // key.
        view.setResult(201, intent)
        view.finish()
    }

    override fun onYellowPayFailure(error: YellowPayRequestError) {
        val intent = Intent()
        intent.putExtra("KEY_YELLOW_PAY_FAILURE", error)
        view.setResult(401, intent)
        view.finish()
    }

    /**
     * The URL may be null and is put in the extra as it is.
     */
    private fun redirect(toUrl: String?) {
        val intent = Intent()
        intent.putExtra("KEY_REDIRECT_TO_URL", toUrl)
        view.setResult(200, intent)
        view.finish()
    }

    private fun handleTripScanType(scanResponse: ScanResponse) {
        // With the experiment on, the trip is not started here; the scan response goes to the
        // view's getCurrentBalance instead.
        if (view.isAutoRefillExperimentEnabled()) {
            view.getCurrentBalance(scanResponse)
        } else {
            startTripFlow(scanResponse)
        }
    }

    fun startTripFlow(scanResponse: ScanResponse) {
        view.updateLoadingMessage(scanResponse.loadingMessage)
        if (scanResponse.bluetoothProtocolVersion == BluetoothProtocolVersion.GRIN_SCOOTER_V1) {
            // Read the scooter vitals over BLE first; the trip is started with or without them
            val credentials = GrowBLECredentials.fromGrinScooter(barcode.label)
            smartLockManager.getVitals(
                credentials,
                RemoteConfigRepository.remoteConfig().bleVitalsTimeout(),
                { vitals ->
                    handleScooterVitals(barcode, scanResponse.url, vitals)
                },
                {
                    // A failed read is logged but still starts the trip, only without vitals.
                    analytics.logReadVitalsError()
                    handleScooterVitals(barcode, scanResponse.url, null)
                }
            )
        } else {
            // Other protocols start the trip at once, with no vitals.
            val request = StartTripRequest.from(barcode)
            tripsService.start(scanResponse.url, request, this)
        }
    }

    private fun startYellowPayTransferFlow(scanResponse: ScanResponse) {
        view.updateLoadingMessage(scanResponse.loadingMessage)
        // The transfer uses the raw scanned text, not its label.
        walletService.makeTransfer(barcode.raw, scanResponse, this)
    }

    private fun handleScooterVitals(code: ScannedCode, scanResponseUrl: String, vitals: VehicleParameters?) {
        Log.i("VITALS", vitals.toString())
        Log.i("scanResponseUrl", scanResponseUrl)

        // Maps the BLE reading into the request model; when vitals is null, all four fields are
        // null.
        val parameters = com.selrabex.models.vehicle.VehicleParameters(
            vitals?.batteryPercent,
            vitals?.estimatedRangeMeters,
            vitals?.firmwareSemVersion,
            vitals?.instrumentPanelFirmwareSemVersion
        )
        val request = StartTripRequest.from(code, parameters)
        tripsService.start(scanResponseUrl, request, this)
    }
}
