package com.selrabex.models.pay.pin

/**
 * Request Model Create PIN
 */
data class CreatePinRequest(
        val userId: String,
        val pin: String)
