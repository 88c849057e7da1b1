/*
 * Defines the remote wallet operations: balance, auto-refill experiment membership and group
 * reporting, last session lookup, PIN creation and token issuing. Calls that only report success
 * or failure return Completable, and the rest emit one value through Single.
 */
package com.selrabex.data.remote

import com.selrabex.models.pay.autorefill.AutoRefillExperiment
import com.selrabex.models.pay.jwt.CreateJwtResponse
import com.selrabex.models.pay.wallet.CurrentBalance
import io.reactivex.Completable
import io.reactivex.Single

interface WalletRemoteRepository {
    fun getCurrentBalance(): Single<CurrentBalance>
    fun isUserInWalletAutoRefillExperiment(): Single<AutoRefillExperiment>
    fun informServerAboutUserGroupInAutoRefillExperiment(groupName: String): Completable
    fun lastSession(userId: String): Single<Int>
    fun createPin(userId: String, pin: String): Completable
    fun createToken(userId: String, pin: String): Single<CreateJwtResponse>
}
