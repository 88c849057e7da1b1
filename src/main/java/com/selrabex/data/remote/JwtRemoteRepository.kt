/*
 * Defines the remote call that fetches a JSON Web Token as a Single.
 */
package com.selrabex.data.remote

import com.selrabex.models.jwt.JsonWebToken
import io.reactivex.Single

interface JwtRemoteRepository {
    fun getJwt(): Single<JsonWebToken>
}
