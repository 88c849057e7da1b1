/*
 * Holds one product's listing fields, with data-class equality and copy over all seven properties.
 */
package com.selrabex.models.pay.wallet

data class PayProduct(
    val country: String,
    val enabled: Boolean,
    val logoUrl: String,
    val name: String,
    val productId: String,
    val provider: String,
    val providerProductId: String
)
