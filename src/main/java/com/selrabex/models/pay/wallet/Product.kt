/*
 * Pairs a product's listing entry with its details, and PayService keeps lists of these.
 */
package com.selrabex.models.pay.wallet

data class Product(
    val payProduct: PayProduct,
    val payProductDetails: PayProductDetails
)
