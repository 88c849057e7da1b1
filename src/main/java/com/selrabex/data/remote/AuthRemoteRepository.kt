/*
 * Defines the remote sign-in call and the signed-in user's profile fetch. Each returns a
 * single-value stream that emits one response or an error.
 */
package com.selrabex.data.remote

import com.selrabex.models.auth.AuthResponse
import com.selrabex.models.auth.UserProfileResponse
import io.reactivex.Single

interface AuthRemoteRepository {
    fun auth(
        provider: String,
        grinToken: String?,
        googleToken: String,
        source: String,
        firebaseToken: String,
        headers: Map<String, String>
    ): Single<AuthResponse>

    fun me(): Single<UserProfileResponse>
}
