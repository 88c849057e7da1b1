/*
 * Implements WalletRemoteRepository on GrowPayService rather than GrowService, converting each
 * Call into an RxJava type. Calls that return data become Singles through enqueueSingleAndReturn,
 * and calls that return nothing to the caller become Completables through
 * enqueueCompletableAndReturn. lastSession instead yields an Int through
 * enqueueSingleAndReturnResponseCode. Each method is a single pass-through call, and any arguments
 * are first wrapped in a request object.
 */
package com.selrabex.remote.data

import com.selrabex.data.remote.WalletRemoteRepository
import com.selrabex.models.pay.AutoRefillExperimentRequest
import com.selrabex.models.pay.autorefill.AutoRefillExperiment
import com.selrabex.models.pay.jwt.CreateJwtRequest
import com.selrabex.models.pay.jwt.CreateJwtResponse
import com.selrabex.models.pay.pin.CreatePinRequest
import com.selrabex.models.pay.wallet.CurrentBalance
import com.selrabex.remote.GrowPayService
import com.selrabex.remote.extensions.enqueueCompletableAndReturn
import com.selrabex.remote.extensions.enqueueSingleAndReturn
import com.selrabex.remote.extensions.enqueueSingleAndReturnResponseCode
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class WalletRemoteRetrofitRepository
@Inject constructor(private val growPayService: GrowPayService
) : WalletRemoteRepository {

    override fun getCurrentBalance(): Single<CurrentBalance> {
        return growPayService.getCurrentBalance().enqueueSingleAndReturn()
    }

    override fun isUserInWalletAutoRefillExperiment(): Single<AutoRefillExperiment> {
        return growPayService.isUserInWalletAutoRefillExperiment().enqueueSingleAndReturn()
    }

    override fun informServerAboutUserGroupInAutoRefillExperiment(groupName: String): Completable {
        // groupName is wrapped in AutoRefillExperimentRequest to form the request body.
        return growPayService.informServerAboutUserGroupInAutoRefillExperiment(AutoRefillExperimentRequest(groupName)).enqueueCompletableAndReturn()
    }

    override fun lastSession(userId: String): Single<Int> {
        // Unlike the other Single methods here, the Int result comes from the response-code
        // extension rather than from a parsed body.
        return growPayService.lastSession(userId).enqueueSingleAndReturnResponseCode()
    }

    override fun createPin(userId: String, pin: String): Completable {
        return growPayService.createPin(CreatePinRequest(userId, pin)).enqueueCompletableAndReturn()
    }

    // Sends the same userId and pin pair as createPin, but wraps it in CreateJwtRequest and
    // returns a CreateJwtResponse.
    override fun createToken(userId: String, pin: String): Single<CreateJwtResponse> {
        return growPayService.createToken(CreateJwtRequest(userId, pin)).enqueueSingleAndReturn()
    }
}
