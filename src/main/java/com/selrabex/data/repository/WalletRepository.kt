/*
 * Forwards each wallet operation to the remote source with its arguments unchanged. These are
 * balance, auto-refill experiment checks and group reporting, last session lookup, PIN creation
 * and token issuing. Nothing is cached or combined here, so every call reaches the remote side.
 */
package com.selrabex.data.repository

import com.selrabex.data.remote.WalletRemoteRepository
import com.selrabex.models.pay.autorefill.AutoRefillExperiment
import com.selrabex.models.pay.jwt.CreateJwtResponse
import com.selrabex.models.pay.wallet.CurrentBalance
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class WalletRepository @Inject constructor(
    private val walletRemoteRepository: WalletRemoteRepository,
) {

    fun getCurrentBalance(): Single<CurrentBalance> {
        return walletRemoteRepository.getCurrentBalance()
    }

    fun isUserInWalletAutoRefillExperiment(): Single<AutoRefillExperiment> {
        return walletRemoteRepository.isUserInWalletAutoRefillExperiment()
    }

    /**
     * The group name goes to the server as given; the Completable only signals whether reporting
     * succeeded.
     */
    fun informServerAboutUserGroupInAutoRefillExperiment(groupName: String): Completable {
        return walletRemoteRepository.informServerAboutUserGroupInAutoRefillExperiment(groupName)
    }

    fun lastSession(userId: String): Single<Int> {
        return walletRemoteRepository.lastSession(userId)
    }

    /**
     * Completes without a value on success, and the remote error is passed through on failure.
     */
    fun createPin(userId: String, pin: String): Completable {
        return walletRemoteRepository.createPin(userId, pin)
    }

    /**
     * Takes the same user ID and PIN pair as createPin, but emits a response object instead of
     * only completing.
     */
    fun createToken(userId: String, pin: String): Single<CreateJwtResponse> {
        return walletRemoteRepository.createToken(userId, pin)
    }
}
