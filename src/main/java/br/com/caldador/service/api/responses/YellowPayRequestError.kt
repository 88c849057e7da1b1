package br.com.caldador.service.api.responses

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Error of a Yellow Pay transfer. The action button is optional.
 */
@Parcelize
data class YellowPayRequestError(
    val title: String?,
    val message: String?,
    val actionTitle: String?,
    val actionUrl: String?
) : Parcelable {

    companion object {
        /**
         * Used when the server gave no readable error.
         */
        fun default() = YellowPayRequestError(
            title = "Error",
            message = "The payment could not be made. Please try again.",
            actionTitle = null,
            actionUrl = null
        )
    }
}
