/*
 * Lists the two sign-in identity providers a login request can name.
 */
package com.selrabex.remote.request

enum class AuthProvider {
    GOOGLE,
    FACEBOOK
}
