/*
 * Declares the Retrofit calls for pay authentication and the wallet, each returning a Call the
 * caller must execute or enqueue. When these run on an https host starting with "payments-api",
 * GrowHttpHeadersInterceptor picks their Authorization header by path: Basic auth for the auth and
 * lastSession paths, and the pay token for the others.
 */
package com.selrabex.remote

import com.selrabex.models.auth.AuthResponse
import com.selrabex.models.pay.AutoRefillExperimentRequest
import com.selrabex.models.pay.autorefill.AutoRefillExperiment
import com.selrabex.models.pay.jwt.CreateJwtRequest
import com.selrabex.models.pay.jwt.CreateJwtResponse
import com.selrabex.models.pay.pin.CreatePinRequest
import com.selrabex.models.pay.wallet.CurrentBalance

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface GrowPayService {

  /**
   * This path ends with "/auth/user", so it gets Basic auth instead of the pay token.
   */
  @POST("/auth/user")
  fun createPin(@Body createPinRequest: CreatePinRequest): Call<AuthResponse>

  @POST("/auth/token")
  fun createToken(@Body createJwtRequest: CreateJwtRequest): Call<CreateJwtResponse>

  /**
   * The userId fills the path segment, and the URL ends with "/lastSession", so it also gets Basic
   * auth.
   */
  @GET("/auth/user/{userId}/lastSession")
  fun lastSession(@Path("userId") userId: String): Call<AuthResponse>

  /**
   * This call is sent with the stored pay token, which replaces any Authorization value added
   * before it.
   */
  @GET("/wallet/current")
  fun getCurrentBalance(): Call<CurrentBalance>

  @GET("/wallet/autoRefillExperiment")
  fun isUserInWalletAutoRefillExperiment(): Call<AutoRefillExperiment>

  @POST("/wallet/autoRefillExperiment")
  fun informServerAboutUserGroupInAutoRefillExperiment(
    @Body autoRefillExperimentRequest: AutoRefillExperimentRequest
  ): Call<AuthResponse>
}
