/*
 * Holds one wallet snapshot: the raw balance beside its formatted MonetaryAmount, balance and
 * monthly money-in limits, user and country settings, and feature flags.
 */
package com.selrabex.models.pay.wallet

import com.selrabex.models.currency.MonetaryAmount

/**
 * Only payServices is nullable, so readers must handle its absence.
 */
data class CurrentBalance (
    val enabledFeatures: EnabledFeatures,
    val city: City,
    val minimumAmountForProvider: Double,
    val maxUserBalance: Double,
    val maxUserMonthlyMoneyIn: Double,
    val userWalletConfig: UserWalletConfig,
    val countryWalletConfig: CountryWalletConfig,
    val balance: Double,
    val formattedBalance: MonetaryAmount,
    val addBalanceUrl: String,
    val userData: UserData,
    val payServices: List<PayService>?,
)
