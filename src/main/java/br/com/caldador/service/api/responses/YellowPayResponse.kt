package br.com.caldador.service.api.responses

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Result of a Yellow Pay transfer; url is the page that shows it.
 */
@Parcelize
data class YellowPayResponse(
    val title: String,
    val message: String,
    val url: String?
) : Parcelable
