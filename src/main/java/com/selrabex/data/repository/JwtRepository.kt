/*
 * Fetches a JSON Web Token by delegating directly to the remote JWT source, with no mapping.
 */
package com.selrabex.data.repository

import com.selrabex.data.remote.JwtRemoteRepository
import com.selrabex.models.jwt.JsonWebToken
import io.reactivex.Single
import javax.inject.Inject

class JwtRepository @Inject constructor(
    private val jwtRemoteRepository: JwtRemoteRepository,
) {
    fun getJwt(): Single<JsonWebToken> {
        return jwtRemoteRepository.getJwt()
    }
}
