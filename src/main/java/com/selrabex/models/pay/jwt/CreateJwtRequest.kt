package com.selrabex.models.pay.jwt

/**
 * Request Model JWT
 */
data class CreateJwtRequest(
        val username: String,
        val password: String)
