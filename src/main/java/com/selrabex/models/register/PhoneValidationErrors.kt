/*
 * Holds one optional validation message for each phone registration input: country code, phone
 * number and verification method.
 */
package com.selrabex.models.register

import com.google.gson.annotations.SerializedName

data class PhoneValidationErrors(
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("verificationMethod")
    val verificationMethod: String?
)
