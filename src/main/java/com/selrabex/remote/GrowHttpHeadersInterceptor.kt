/*
 * An OkHttp interceptor that adds app, device, location and authorization headers, but only to
 * requests whose host is one of three domains or a subdomain of them. Header values come from
 * GrowHttpHeadersManager at request time, so the latest stored tokens and location are sent. The
 * Authorization header is chosen by host and path: on https payments-api hosts the pay token is
 * sent, except that lastSession and the auth user and token paths use Basic auth. Other hosts send
 * the refresh token to refreshToken URLs and the access token to all other URLs.
 */
package com.selrabex.remote

import com.selrabex.models.headers.GrowHttpHeadersManager

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * growPayBasicAuth is put after "Basic " in the Authorization header for the pay endpoints that do
 * not use the pay token.
 */
class GrowHttpHeadersInterceptor(
  private val growPayBasicAuth: String
) : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val requestUrl = originalRequest.url().toString()
    val requestHost = originalRequest.url().host()

    // Matching goes through isHostOf, so subdomains of these domains get the headers too, and any
    // other host passes through without them.
    val requiredRequest = if (
      isHostOf(requestHost, "yellow.tech") ||
      isHostOf(requestHost, "growpay.me") ||
      isHostOf(requestHost, "grow.tools")
    ) {
      val builder = chain.request().newBuilder()

      // The user agent joins the version name and version code, giving for example
      // "Android/2.1.0-57".
      builder.addHeader(
        "User-Agent",
        "Android/" + GrowHttpHeadersManager.getAppVersionHeader() + "-" + GrowHttpHeadersManager.getAppVersionCodeHeader()
      )
      builder.addHeader("Accept", "application/json")
      builder.addHeader("platform", "android")
      builder.addHeader("X-Session-Id", GrowHttpHeadersManager.getSessionIdHeader())
      builder.addHeader("Accept-Language", GrowHttpHeadersManager.getAppLanguage())
      builder.addHeader("X-Device-Name", GrowHttpHeadersManager.getDeviceName())
      builder.addHeader("X-Device-SDK", GrowHttpHeadersManager.getDeviceSdk())
      GrowHttpHeadersManager.getAppVersionHeader()?.let {
        builder.addHeader("X-App-Version", it)
      }
      GrowHttpHeadersManager.getAppBrandHeader()?.let {
        builder.addHeader("X-App-Brand", it)
      }
      // The four location headers are sent together, and only when a latitude is stored.
      GrowHttpHeadersManager.getLocationLatitude()?.let {
        builder.addHeader("X-Latitude", it)
        builder.addHeader("X-Longitude", GrowHttpHeadersManager.getLocationLongitude())
        builder.addHeader("X-Accuracy", GrowHttpHeadersManager.getLocationAccuracy())
        builder.addHeader("X-Location-Date", GrowHttpHeadersManager.getLocationDate())
      }

      GrowHttpHeadersManager.getBluetoothConnectionDate()?.let {
        builder.addHeader("X-BLE-Connection-Date", it)
      }
      // specific to auth
      if (!(requestUrl.contains("/auth")
          || requestUrl.contains("/validateVerificationCode")
          || requestUrl.contains("/refreshToken"))) {
        // Requests to the auth, validateVerificationCode and refreshToken URLs are sent without
        // this Content-Type header.
        builder.addHeader("Content-Type", GrowHttpHeadersManager.getContentTypeHeader())
      }

      // This branch runs only for https hosts whose name starts with "payments-api"; plain http
      // hosts fall to the access-token or refresh-token branch below.
      if (originalRequest.url().scheme() == "https" && requestHost.startsWith("payments-api")) {
        // Grow Pay
        GrowHttpHeadersManager.getPayTokenHeader()?.let {
          builder.addHeader("Authorization", it)
        }

        // Remove-then-add means each matched path ends up with exactly one Authorization value,
        // replacing the pay token added just above.
        if (requestUrl.endsWith("/wallet/current")) {
          builder.removeHeader("Authorization")
          GrowHttpHeadersManager.getPayTokenHeader()?.let {
            builder.addHeader("Authorization", it)
          }
        } else if (requestUrl.endsWith("/lastSession")) {
          builder.removeHeader("Authorization")
          builder.addHeader("Authorization", "Basic $growPayBasicAuth")
        } else if (requestUrl.endsWith("/auth/user")) {
          builder.removeHeader("Authorization")
          builder.addHeader("Authorization", "Basic $growPayBasicAuth")
        } else if (requestUrl.endsWith("/auth/token")) {
          builder.removeHeader("Authorization")
          builder.addHeader("Authorization", "Basic $growPayBasicAuth")
        }
      } else {
        // A URL containing "/refreshToken" carries the refresh token instead of the access token;
        // if either is null, no Authorization header is sent.
        if (requestUrl.contains("/refreshToken")) {
          // Grow Services with Refresh Token
          GrowHttpHeadersManager.getRefreshTokenHeader()?.let {
            builder.addHeader("Authorization", it)
          }
        } else {
          // Grow Services
          GrowHttpHeadersManager.getTokenHeader()?.let {
            builder.addHeader("Authorization", it)
          }
        }
      }
      builder.build()
    } else {
      // Requests to other hosts are rebuilt without any added headers.
      originalRequest.newBuilder().build()
    }

    return chain.proceed(requiredRequest)
  }

  /**
   * The dot prefix means "api.grow.tools" and "grow.tools" match while "mygrow.tools" does not, in
   * any letter case.
   */
  private fun isHostOf(host: String, domain: String): Boolean =
    host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)

}
