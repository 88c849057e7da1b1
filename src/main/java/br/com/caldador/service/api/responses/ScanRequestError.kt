/*
 * Parcelable failed-scan error with an optional title and a required message.
 */
package br.com.caldador.service.api.responses

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScanRequestError(
        val title: String?,
        val errorMessage: String
) : Parcelable
