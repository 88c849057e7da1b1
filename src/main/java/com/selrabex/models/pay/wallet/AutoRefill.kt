/*
 * Holds an opt-in flag together with an amount as a Double.
 */
package com.selrabex.models.pay.wallet

data class AutoRefill(
        val optIn: Boolean,
        val amount: Double
)
