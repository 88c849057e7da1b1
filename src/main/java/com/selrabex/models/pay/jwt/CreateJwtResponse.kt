package com.selrabex.models.pay.jwt

/**
 * Response Model JWT
 */
data class CreateJwtResponse(
        val message: String? = null,
        val access_token: String? = null)
