/*
 * Maps the referral JSON to Kotlin fields: "dynamicLink" becomes referralLink, and
 * "referralCodeUsages" becomes referralNumber.
 */
package com.selrabex.models.referrals

import com.google.gson.annotations.SerializedName

data class ReferralInfo(
    @SerializedName("dynamicLink")
    var referralLink: String,
    @SerializedName("referralCode")
    var referralCode: String,
    @SerializedName("referralCodeUsages")
    val referralNumber: Int
)
