/*
 * Hands login and profile requests straight to AuthRepository and adds no logic of its own; each
 * method returns the repository's Single unchanged.
 */
package com.selrabex.domain.auth

import com.selrabex.data.repository.AuthRepository
import com.selrabex.models.auth.AuthResponse
import com.selrabex.models.auth.UserProfileResponse

import io.reactivex.Single

import javax.inject.Inject

class AuthInteractor @Inject constructor(private val authRepository: AuthRepository) {

  /**
   * grinToken and referralCode may be null; all five arguments are forwarded in the same order,
   * with no checks.
   */
  fun login(
      grinToken: String?,
      googleToken: String,
      source: String,
      firebaseToken: String,
      referralCode: String?
  ): Single<AuthResponse> =
      authRepository.auth(grinToken, googleToken, source, firebaseToken, referralCode)

  fun me(): Single<UserProfileResponse> = authRepository.me()
}
