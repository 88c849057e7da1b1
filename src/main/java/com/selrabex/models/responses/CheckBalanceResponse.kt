/*
 * Balance check result: whether a trip is allowed, an optional formatted balance and a top-up URL.
 */
package com.selrabex.models.responses

import com.selrabex.models.currency.MonetaryAmount

data class CheckBalanceResponse(
        val allowTrip: Boolean,
        val formattedBalance: MonetaryAmount?,
        val addBalanceUrl: String
)
