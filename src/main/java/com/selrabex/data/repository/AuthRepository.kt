/*
 * Signs a user in through the remote auth source, always as provider "GOOGLE". Before the request
 * it builds headers from an optional referral code and a device fingerprint session ID. The
 * profile lookup passes straight through to the remote source.
 */
package com.selrabex.data.repository

import com.selrabex.data.remote.AuthRemoteRepository
import com.selrabex.data.security.SecurityRepository
import com.selrabex.models.auth.AuthResponse
import com.selrabex.models.auth.UserProfileResponse
import io.reactivex.Single
import java.util.HashMap
import javax.inject.Inject

class AuthRepository @Inject constructor(
    private val authRemoteRepository: AuthRemoteRepository,
    private val securityRepository: SecurityRepository,
) {

    fun auth(
        grinToken: String?,
        googleToken: String,
        source: String,
        firebaseToken: String,
        referralCode: String?
    ): Single<AuthResponse> {
        val headers = HashMap<String, String>()
        // The referral header is added only when a code is given, so a null code sends no such
        // header.
        referralCode?.let { headers.put("X-Referral-Code", it) }
        return securityRepository.generateDeviceFingerPrint()
            .map {
                headers.put("X-Session-ID", it.sessionID)
                headers
            }
            .defaultIfEmpty(headers)
            .toSingle()
            .flatMap { newHeaders ->
                authRemoteRepository.auth(
                    "GOOGLE", grinToken, googleToken, source, firebaseToken, newHeaders
                )
            }

    }

    fun me(): Single<UserProfileResponse> {
        return authRemoteRepository.me()
    }
}
