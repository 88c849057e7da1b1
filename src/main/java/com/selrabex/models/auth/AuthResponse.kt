/*
 * Pairs a nullable user with a required API token object.
 */
package com.selrabex.models.auth

data class AuthResponse(
    val user: User?,
    val apiToken: ApiToken
)
