/*
 * Wraps a single token string as a JSON Web Token value.
 */
package com.selrabex.models.jwt

data class JsonWebToken(
    val token: String
)
