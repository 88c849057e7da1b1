/*
 * Carries a credential token with an optional id and phone number.
 */
package com.selrabex.models

data class GrinUserCredentials(
    val id: String?,
    val phone: String?,
    val token: String
)
