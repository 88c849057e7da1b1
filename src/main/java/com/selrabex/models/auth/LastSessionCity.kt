/*
 * Holds a city name and its country id, both non-null strings.
 */
package com.selrabex.models.auth

data class LastSessionCity (
    val name: String,
    val countryId: String
)
