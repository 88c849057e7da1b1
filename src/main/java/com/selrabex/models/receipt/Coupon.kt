/*
 * A receipt coupon with a title and description; its icon and formatted value may be null.
 */
package com.selrabex.models.receipt

import com.selrabex.models.currency.MonetaryAmount
import com.selrabex.models.definitions.Model

data class Coupon(
    val icon: String?,
    val title: String,
    val description: String,
    val formattedValue: MonetaryAmount?,
) : Model
