/*
 * Describes a partner read by Gson: id, name and logo URL, all non-null strings.
 */
package com.selrabex.models.coupons

import com.google.gson.annotations.SerializedName

data class PayingPartner(
    @SerializedName("id")
    val id: String,

    @SerializedName("logoUrl")
    val logoUrl: String,

    @SerializedName("name")
    val name: String
)
