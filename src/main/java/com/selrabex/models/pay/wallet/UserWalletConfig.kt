/*
 * Holds a wallet's auto-refill setting together with a flag for new users.
 */
package com.selrabex.models.pay.wallet

data class UserWalletConfig(
    val autoRefill: AutoRefill,
    val isNewUser: Boolean,
)
