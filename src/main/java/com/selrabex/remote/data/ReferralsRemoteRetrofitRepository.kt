/*
 * Fetches the referral info from GrowService and exposes it as an RxJava Single for
 * ReferralsRemoteRepository, with no parameters or transformation.
 */
package com.selrabex.remote.data

import com.selrabex.data.remote.ReferralsRemoteRepository
import com.selrabex.models.referrals.ReferralInfo
import com.selrabex.remote.GrowService
import com.selrabex.remote.extensions.enqueueSingleAndReturn
import io.reactivex.Single
import javax.inject.Inject

class ReferralsRemoteRetrofitRepository
@Inject constructor(private val growService: GrowService
) : ReferralsRemoteRepository {
    override fun getReferralInfo(): Single<ReferralInfo> {
        return growService.getReferralInfo().enqueueSingleAndReturn()
    }
}
