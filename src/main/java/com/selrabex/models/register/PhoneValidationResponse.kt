/*
 * Models the phone validation reply: a success flag, an optional message and nested per-field
 * errors, plus an optional token and User.
 */
package com.selrabex.models.register

import com.google.gson.annotations.SerializedName
import com.selrabex.models.auth.User

/**
 * Every field except success is nullable, so callers must null-check errors, token and user before
 * use.
 */
data class PhoneValidationResponse (
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("errors")
    val errors: PhoneValidationErrors?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("user")
    val user: User?
)
