/*
 * Logs the gathered end-trip request parameters as a doOnSuccess side effect before they go to the
 * finish endpoint.
 */
package br.com.caldador.repository

import android.util.Log
import com.selrabex.models.requests.EndTripRequest
import io.reactivex.functions.Consumer

private const val TAG = "FINISH_TRIP_N_VITALS"

internal object LogRequestParameters : Consumer<EndTripRequest> {

    override fun accept(request: EndTripRequest) {
            Log.d(TAG, "request parameters: $request")
    }
}
