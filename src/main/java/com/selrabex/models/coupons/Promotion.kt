/*
 * Holds a promotion's texts, identifier and paying partner, with each field bound by Gson to a
 * same-named JSON key.
 */
package com.selrabex.models.coupons

import com.google.gson.annotations.SerializedName

data class Promotion (
    @SerializedName("description") val description: String,
    @SerializedName("disclaimer") val disclaimer: String,
    @SerializedName("id") val id:String,
    @SerializedName("name") val name: String,
    @SerializedName("payingPartner") val payingPartner: PayingPartner
)
