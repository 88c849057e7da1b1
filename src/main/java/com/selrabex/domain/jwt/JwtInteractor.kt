/*
 * Fetches a JsonWebToken from JwtRepository and returns the repository's Single without change.
 */
package com.selrabex.domain.jwt

import com.selrabex.data.repository.JwtRepository
import com.selrabex.models.jwt.JsonWebToken

import io.reactivex.Single

import javax.inject.Inject

class JwtInteractor @Inject constructor(private val jwtRepository: JwtRepository) {

  fun getJwt(): Single<JsonWebToken> = jwtRepository.getJwt()
}
