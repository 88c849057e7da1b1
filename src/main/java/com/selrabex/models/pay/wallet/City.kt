/*
 * A city with a string id and name, tied to a country id.
 */
package com.selrabex.models.pay.wallet

data class City(
        val id: String,
        val name: String,
        val countryId: String
)
