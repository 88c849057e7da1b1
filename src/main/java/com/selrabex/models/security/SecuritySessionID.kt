/*
 * Wraps a session ID string in its own type.
 */
package com.selrabex.models.security

data class SecuritySessionID(
    val sessionID: String
)
