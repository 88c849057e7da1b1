package com.selrabex.models.responses

import com.google.gson.annotations.SerializedName
import com.selrabex.models.currency.Currency
import java.math.BigDecimal

/**
 * Pricing of a vehicle
 *
 * @param timeUnit the length of a price calculation unit
 * @param baseValue the base value of the price
 * @param valuePerTimeUnit the price per time unit
 * @param currency the currency used for the price
 */
data class Pricing(
        @SerializedName("timeUnit")
        val timeUnit: Int,
        @SerializedName("baseValue")
        val baseValue: BigDecimal,
        @SerializedName("valuePerTimeUnit")
        val valuePerTimeUnit: BigDecimal,
        @SerializedName("currency")
        val currency: Currency)
