/*
 * Holds a user id with access and refresh tokens; token reads JSON key apiToken.
 */
package com.selrabex.models.auth

import com.google.gson.annotations.SerializedName

data class ApiToken(
    val userId: String,
    @SerializedName("apiToken")
    val token: String,
    val refreshToken: String
)
