/*
 * Implements AuthRemoteRepository on top of GrowService. It builds the sign-in parameters and
 * exposes both calls as RxJava Singles through the enqueueSingleAndReturn extension.
 */
package com.selrabex.remote.data

import com.selrabex.data.remote.AuthRemoteRepository
import com.selrabex.models.auth.AuthResponse
import com.selrabex.models.auth.UserProfileResponse
import com.selrabex.remote.GrowService
import com.selrabex.remote.extensions.enqueueSingleAndReturn
import io.reactivex.Single
import javax.inject.Inject

class AuthRemoteRetrofitRepository
@Inject constructor(private val growService: GrowService
) : AuthRemoteRepository {

    override fun auth(provider: String, grinToken: String?, googleToken: String,
                         source: String, firebaseToken: String, headers: Map<String, String>)
                    : Single<AuthResponse>{

        var params : HashMap<String, String> = hashMapOf(
                "provider" to provider,
                "token" to googleToken,
                "source" to source,
                "firebaseToken" to firebaseToken)

        // When grinToken is null, externalId is left out of the map entirely rather than sent
        // empty. Otherwise the map is rebuilt with all four base keys plus externalId.
        if(grinToken != null) {
            params = hashMapOf(
                    "provider" to provider,
                    "token" to googleToken,
                    "source" to source,
                    "firebaseToken" to firebaseToken,
                    "externalId" to grinToken
            )
        }
        // The caller's headers go out unchanged as HTTP headers, and params goes out as query
        // parameters.
        return growService.auth(headers, params).enqueueSingleAndReturn()
    }

    override fun me(): Single<UserProfileResponse> {
        return growService.me().enqueueSingleAndReturn()
    }
}
