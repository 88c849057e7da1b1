/*
 * Names a feature with a resource id; the id defaults to null.
 */
package com.selrabex.models.pay.feature

data class WalletFeature(
        val id: Int? = null,
        val name: String,
        val resourceId: Int
)
