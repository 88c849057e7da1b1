/*
 * Holds a user's first and last name as two non-null strings.
 */
package com.selrabex.models.pay.wallet

data class UserData(
    val firstName: String,
    val lastName: String
)
