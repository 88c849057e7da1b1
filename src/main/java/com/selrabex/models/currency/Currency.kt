/*
 * Describes a currency and the separators used to format its amounts, and provides a fixed
 * fallback currency.
 */
package com.selrabex.models.currency

import com.selrabex.models.definitions.Model

data class Currency(
    val id: String,
    val description: String,
    val symbol: String,
    val decimalSeparator: String,
    val thousandSeparator: String
): Model {

    companion object {

        fun fallback(): Currency {
            // Uses a comma for decimals and a dot for thousands.
            return Currency("BRL", "Brazilian Reais", "R$", ",", ".")
        }
    }

}
