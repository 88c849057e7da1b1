package br.com.caldador.service.api.responses

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Error body of a refused trip start. Parcelable, so it can be returned in an Intent. The action
 * (e.g. adding credits) is optional.
 */
@Parcelize
data class TripErrorResponse(
    val title: String?,
    val message: String?,
    val actionTitle: String?,
    val actionUrl: String?
) : Parcelable {

    companion object {
        /**
         * Used when the error body is missing.
         */
        fun defaultErrorMessage() = TripErrorResponse(
            title = "Error",
            message = "The trip could not be started. Please try again.",
            actionTitle = null,
            actionUrl = null
        )
    }
}
