/*
 * Carries the same nullable city field as User, in its own type.
 */
package com.selrabex.models.auth

data class UserProfileResponse(val lastSessionCity: LastSessionCity?)
