/*
 * Logs whether a bluetooth lock attempt succeeded; FinishTripRepository passes it as the lock
 * callback.
 */
package br.com.caldador.repository

import android.util.Log

private const val TAG = "FINISH_TRIP_N_VITALS"

internal object LockSuccessLogger : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        Log.d(TAG, "lock success: $success")
    }
}
