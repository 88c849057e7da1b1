/*
 * Logs the finish-trip server response as a doOnNext side effect in FinishScooterTripFunction,
 * leaving the stream unchanged.
 */
package br.com.caldador.repository

import android.util.Log
import com.selrabex.models.responses.TripResponse
import io.reactivex.functions.Consumer

private const val TAG = "FINISH_TRIP_N_VITALS"

internal object LogFinishTripResponse : Consumer<TripResponse> {

    override fun accept(response: TripResponse) {
            Log.d(TAG, "finish trip server response: $response")
    }
}
