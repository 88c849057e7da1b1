package com.selrabex.models.register

import java.io.Serializable

/**
 * One entry of res/raw/countries.json. code is the ISO 3166 alpha-2 code, dial the calling code
 * with its "+", emoji the flag.
 */
data class CountryCodeInfo(
    val name: String,
    val dial: String,
    val emoji: String,
    val code: String?
) : Serializable
