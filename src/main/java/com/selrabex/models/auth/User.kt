/*
 * Wraps only a nullable last-session city; a missing city stays null.
 */
package com.selrabex.models.auth

data class User(val lastSessionCity: LastSessionCity?)
