/*
 * Fetches a JsonWebToken from the token endpoint and exposes it as an RxJava Single for
 * JwtRemoteRepository, without adding any parameters or headers.
 */
package com.selrabex.remote.data

import com.selrabex.data.remote.JwtRemoteRepository
import com.selrabex.models.jwt.JsonWebToken
import com.selrabex.remote.GrowService
import com.selrabex.remote.extensions.enqueueSingleAndReturn
import io.reactivex.Single
import javax.inject.Inject

class JwtRemoteRetrofitRepository
@Inject constructor(private val growService: GrowService
) : JwtRemoteRepository {
    override fun getJwt(): Single<JsonWebToken> {
        return growService.token().enqueueSingleAndReturn()
    }
}
