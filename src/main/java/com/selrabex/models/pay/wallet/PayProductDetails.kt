/*
 * Holds a product's billing rules and display fields, and Product pairs it with a PayProduct.
 */
package com.selrabex.models.pay.wallet

/**
 * Every property is non-null, so building one needs a value for each, with hoursToFulfill an Int.
 */
data class PayProductDetails(
    val accountNumberDigits: String,
    val billType: String,
    val billerId: String,
    val billerType: String,
    val canCheckBalance: Boolean,
    val country: String,
    val currency: String,
    val hasXdata: Boolean,
    val hoursToFulfill: Int,
    val mask: String,
    val name: String,
    val productType: String,
    val requiresNameOnAccount: Boolean,
    val supportsPartialPayments: Boolean,
    val type: String
)
