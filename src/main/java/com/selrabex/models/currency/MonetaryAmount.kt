/*
 * Pairs an exact decimal amount with its currency; Gson fills the optional display text from the
 * key "formatedAmount".
 */
package com.selrabex.models.currency

import com.google.gson.annotations.SerializedName
import com.selrabex.models.definitions.Model
import java.math.BigDecimal

data class MonetaryAmount(
    val amount: BigDecimal,
    val currency: Currency,
    @SerializedName("formatedAmount") val formattedAmount: String?
) : Model
