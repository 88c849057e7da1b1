/*
 * An OkHttp interceptor that inspects each response once the request has run. Responses from
 * growpay.me hosts only have their X-REFRESH-JWT header stored in GrowHttpHeadersManager. For
 * other hosts, a 401 triggers one POST to refreshTokenUrl; if it succeeds, the new token is saved
 * in both KeyValueRepository and GrowHttpHeadersManager, and the original request is retried once.
 * If the refresh fails, the original 401 is returned.
 */
package com.selrabex.remote

import com.google.gson.Gson
import com.selrabex.data.repository.KeyValueRepository
import com.selrabex.models.auth.ApiToken
import com.selrabex.models.auth.AuthResponse
import com.selrabex.models.headers.GrowHttpHeadersManager

import java.io.IOException

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class GrowHttpResponseInterceptor @Inject constructor(
  private val keyValueRepository: KeyValueRepository,
  private val refreshTokenUrl: String
) : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val response = chain.proceed(request)

    val requestUrl = request.url().toString()

    // Grow Pay URLs
    val requestHost = request.url().host()
    // The stored JWT is replaced on every growpay.me response, so a response without the header
    // sets it to null; these responses skip the 401 refresh.
    if (requestHost == "growpay.me" || requestHost.endsWith(".growpay.me")) {
      val xRefreshJwt = response.header("X-REFRESH-JWT")
      GrowHttpHeadersManager.setPaymentsApiJwt(xRefreshJwt)
      return response
    }

    // Refreshing tokens on 401 Unauthorized responses.
    if (response.code() == 401) {
      // The 401 is read into memory and closed before any new request goes out, so it can still
      // be returned if the refresh fails.
      val unauthorizedResponse = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build()
      response.close()
      // The refresh request copies the original request's headers but swaps in the refresh URL, an
      // empty POST body and the refresh token, or an empty Authorization value when none is
      // stored.
      val refreshTokenRequest = request.newBuilder()
        .url(refreshTokenUrl)
        .post(RequestBody.create(MediaType.parse("application/javascript"), ""))
        .removeHeader("Authorization")
        .addHeader("Authorization", GrowHttpHeadersManager.getRefreshTokenHeader() ?: "")
        .build()

      val authenticateResponse = proceedLogoutOnError(chain, refreshTokenRequest)
      if (authenticateResponse.isSuccessful) {
        val gson = Gson()

        val body = authenticateResponse.body()?.string()
        // A successful refresh body must parse as an AuthResponse with an apiToken; the retry
        // below depends on that token.
        val apiToken = gson.fromJson(body, AuthResponse::class.java).apiToken
        keyValueRepository.set(apiToken, ApiToken::class.java)

        GrowHttpHeadersManager.setToken(apiToken.token)
        GrowHttpHeadersManager.setRefreshToken(apiToken.refreshToken)
        GrowHttpHeadersManager.setUserId(apiToken.userId)

        // The retry response is returned as is, even if it is another 401, so the refresh happens
        // at most once per request.
        val newRequest = request.newBuilder()
          .removeHeader("Authorization")
          .header("Authorization", apiToken.token)
          .build()

        return chain.proceed(newRequest)
      }
      // A failed refresh response is closed, and the buffered copy of the first 401 goes back to
      // the caller.
      authenticateResponse.close()
      return unauthorizedResponse
    }

    return response
  }

  private fun proceedLogoutOnError(
    chain: Interceptor.Chain,
    refreshTokenRequest: Request
  ): Response {
    // The refresh call runs through the rest of the chain, and its response is returned whatever
    // its status code.
    val response = chain.proceed(refreshTokenRequest)
    return when (response.code()) {
      401, 418 -> {
        response
      }
      else -> {
        response
      }
    }
  }

}
