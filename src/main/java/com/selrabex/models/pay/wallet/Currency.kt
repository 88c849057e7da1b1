/*
 * Describes a currency's id, description and symbol, plus its decimal and thousand separators, all
 * as strings.
 */
package com.selrabex.models.pay.wallet

data class Currency(
        val id: String,
        val description: String,
        val symbol: String,
        val decimalSeparator: String,
        val thousandSeparator: String
)
