/*
 * Wraps the trip endpoints: each method builds a URL from sessionRepository.tripsUrl() plus the
 * trip id and an action segment, then hands the request to growService. The one exception is
 * start, which takes its URL from the caller. Results come back in one of three ways: through
 * caller-supplied callbacks, through Single or Completable wrappers, or only to the log for
 * fire-and-forget reports. Lock and unlock confirmations attach the last known location from
 * positionRepository. No request is made when that location is missing.
 */
package br.com.caldador.service

import android.content.Context
import android.util.Log

import br.com.caldador.repository.PositionsRepository
import br.com.caldador.repository.SessionRepository
import br.com.caldador.service.api.extensions.toEventRequest
import br.com.caldador.service.api.listeners.BluetoothUnlockConfirmationCallback
import br.com.caldador.service.api.listeners.EmptyCallback
import br.com.caldador.service.api.listeners.OnTripFinishedCallback
import br.com.caldador.service.api.listeners.OnTripFoundCallback
import br.com.caldador.service.api.listeners.OnTripStartedCallback

import com.selrabex.models.requests.EndTripRequest
import com.selrabex.models.requests.StartTripRequest
import com.selrabex.models.responses.TripResponse
import com.selrabex.remote.GrowService
import com.selrabex.remote.extensions.enqueueCompletableAndReturn
import com.selrabex.remote.extensions.enqueueSingleAndReturn

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TripsService @Inject constructor(context: Context,
                            private val growService: GrowService,
                            private val issueReportService: IssueReportService) {

    private val tag = TripsService::class.java.simpleName

    /**
     * Both repositories are built here from the injected context rather than injected themselves,
     * so each TripsService instance holds its own pair.
     */
    private val sessionRepository = SessionRepository(context)
    private val positionRepository = PositionsRepository(context)

    /**
     * The caller supplies the full URL, so this is the only call that does not depend on
     * sessionRepository.tripsUrl().
     */
    fun start(url: String, startTripRequest: StartTripRequest, onTripStartedCallback: OnTripStartedCallback) {
        growService.startTrip(url, startTripRequest)
                .enqueue(onTripStartedCallback)
    }

    /**
     * The trip id is appended as a path segment, e.g. "abc" gives tripsUrl() + "/abc".
     */
    fun findTripById(idTrip: String, onTripFoundCallback: OnTripFoundCallback){
        val url = sessionRepository.tripsUrl() + "/$idTrip"
        growService.getTrip(url)
                .enqueue(onTripFoundCallback)
    }

    /**
     * A null callback is replaced with EmptyCallback, so the request is still enqueued and its
     * result simply dropped. The pair carries the chosen callback and the location, converted by
     * toEventRequest, into the final enqueue.
     */
    fun confirmUnlock(tripId: String, unlockCallback: BluetoothUnlockConfirmationCallback? = null) {
        val url = sessionRepository.tripsUrl() + "/$tripId/bluetoothUnlockConfirm"
        val lastKnownLocation = positionRepository.getLastKnownLocation()

        // The confirmation is only sent when a last known location is available
        (unlockCallback ?: EmptyCallback())
                .takeIf { null != lastKnownLocation }
                ?.let { it to lastKnownLocation?.toEventRequest() }
                ?.let { (baseCallback, request) ->
                    growService.confirmUnlock(url, request!!).enqueue(baseCallback)
                }
    }

    /**
     * Uses the same pattern as confirmUnlock. The callback falls back to EmptyCallback, and the
     * safe-call chain means nothing is enqueued when getLastKnownLocation returns null.
     */
    fun confirmBluetoothLock(tripId: String, finishTripCallback: OnTripFinishedCallback? = null) {
        val url = sessionRepository.tripsUrl() + "/$tripId/bluetoothLockConfirm"
        val callback = (finishTripCallback ?: EmptyCallback())

        positionRepository.getLastKnownLocation()
                ?.toEventRequest()
                ?.let { locationEventRequest ->
                    growService.confirmLock(url, locationEventRequest)
                            .enqueue(callback)
                }
    }

    /**
     * Adapts the callback form to a Single. A successful finish emits the TripResponse, and any
     * failure reported by the callback becomes onError with a plain Exception. The request is made
     * when the Single is subscribed, since Single.create runs its body per subscriber.
     */
    fun finishScooterTrip(tripId: String, endTripRequest: EndTripRequest): Single<TripResponse> {
        return Single.create { emitter ->
            finishScooterTrip(tripId, endTripRequest, object : OnTripFinishedCallback {
                override fun tripFinishedSuccessfully(trip: TripResponse) {
                    emitter.onSuccess(trip)
                }

                override fun failure() {
                    emitter.onError(Exception())
                }
            })
        }
    }

    /**
     * Posts endTripRequest to tripsUrl() + "/$tripId/finishScooterTrip" and reports through the
     * given callback.
     */
    private fun finishScooterTrip(tripId: String, endTripRequest: EndTripRequest, callback: OnTripFinishedCallback) {
        val url = sessionRepository.tripsUrl() + "/$tripId/finishScooterTrip"
        positionRepository.getLastKnownLocation()

        growService.endTrip(url, endTripRequest)
                .enqueue(callback)
    }

    /**
     * The server's answer for tripsUrl() + "/$tripId/validateClose" is surfaced as a Single<Unit>,
     * so subscribers learn only success or error.
     */
    fun validateScooterTripClose(tripId: String): Single<Unit> {
        val url = sessionRepository.tripsUrl() + "/$tripId/validateClose"
        return growService.getValidateScooterTripClose(url).enqueueSingleAndReturn()
    }

    /**
     * A fire-and-forget report: the outcome is only logged, and nothing is returned to the caller.
     * The body is the single-entry map {"reason": "bluetoothUnlockFailure"}.
     */
    fun bluetoothUnlockFailure(tripId: String) {
        val callback = object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.e(tag, "failed to send report", t)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>?) {
                Log.d(tag, "bluetoothUnlockFailure tripId=$tripId  response=${response?.code()}")
            }
        }

        val request = HashMap<String, String>()
        request["reason"] = "bluetoothUnlockFailure"
        val url = sessionRepository.tripsUrl() + "/$tripId/bluetoothUnlockFailure"
        growService.reportUnlockFailure(url, request).enqueue(callback)
    }

    /**
     * Same shape as bluetoothUnlockFailure, but the reason and path use "bluetoothUnlockTimeOut"
     * with a capital O, and an issue report is filed as well.
     */
    fun bluetoothUnlockTimeout(tripId: String) {
        val callback = object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.e(tag, "failed to send report", t)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>?) {
                Log.d(tag, "bluetoothUnlockTimeout response=${response?.code()}")
            }
        }

        val request = HashMap<String, String>()
        request["reason"] = "bluetoothUnlockTimeOut"

        // The issue report is raised before the network report is enqueued and does not depend on
        // that report's outcome.
        issueReportService.issueReport("bluetoothUnlockTimeOut", tripId)
        val url = sessionRepository.tripsUrl() + "/$tripId/bluetoothUnlockTimeOut"
        growService.reportUnlockFailure(url, request).enqueue(callback)
    }

    /**
     * Unlike the unlock reports, the outcome is returned as a Completable, so the caller decides
     * how to react to success or failure.
     */
    fun bluetoothLockTimeout(tripId: String): Completable {
        val request = HashMap<String, String>()
        request["reason"] = "bluetoothLockTimeOut"

        val url = sessionRepository.tripsUrl() + "/$tripId/bluetoothLockTimeOut"

        return growService.reportLockTimeout(url, request).enqueueCompletableAndReturn()
    }

    /**
     * The rating goes out as a string inside a map, e.g. 5 is sent as {"rating": "5"}.
     */
    fun rateTrip(tripId: String, rating: Int): Completable {
        val url = sessionRepository.tripsUrl() + "/$tripId/rating"

        val request = HashMap<String, String>()
        request["rating"] = rating.toString()

        return growService.rateTrip(url, request).enqueueCompletableAndReturn()
    }
}
