/*
 * Gives the domain layer its wallet operations by handing each call to WalletRepository with the
 * same arguments. Balance, experiment status, sessions, PINs and tokens all come back as the
 * repository's Single or Completable, with no mapping or error handling.
 */
package com.selrabex.domain.pay

import com.selrabex.data.repository.WalletRepository
import com.selrabex.models.pay.autorefill.AutoRefillExperiment
import com.selrabex.models.pay.jwt.CreateJwtResponse
import com.selrabex.models.pay.wallet.CurrentBalance

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class WalletInteractor @Inject constructor(private val walletRepository: WalletRepository) {

  fun getCurrentBalance(): Single<CurrentBalance> = walletRepository.getCurrentBalance()
  fun isUserInWalletAutoRefillExperiment(): Single<AutoRefillExperiment> =
      walletRepository.isUserInWalletAutoRefillExperiment()

  /**
   * As a Completable, this tells callers only whether the report succeeded, not any response
   * content.
   */
  fun informServerAboutUserGroupInAutoRefillExperiment(
      groupName: String
  ): Completable = walletRepository
      .informServerAboutUserGroupInAutoRefillExperiment(groupName)

  fun lastSession(userId: String): Single<Int> = walletRepository.lastSession(userId)
  /**
   * The PIN is passed through as given, with no format or length check.
   */
  fun createPin(userId: String, pin: String): Completable =
      walletRepository.createPin(userId, pin)

  fun createToken(userId: String, pin: String): Single<CreateJwtResponse> =
      walletRepository.createToken(userId, pin)
}
