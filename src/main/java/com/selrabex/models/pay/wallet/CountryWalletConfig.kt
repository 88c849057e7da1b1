/*
 * Groups per-country Double thresholds: the auto-fill trigger and the bike and scooter minimums.
 */
package com.selrabex.models.pay.wallet

data class CountryWalletConfig(
        val autoFillTriggerAmount: Double,
        val minimumAmountForBikes: Double,
        val minimumAmountForScooters: Double
)
