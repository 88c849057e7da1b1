/*
 * Groups Product entries under one service, each entry pairing listing with details.
 */
package com.selrabex.models.pay.wallet

data class PayService(
    val country: String,
    val iconUrl: String,
    val name: String,
    val serviceGroup: String,
    val serviceId: String,
    val products: List<Product>
)
