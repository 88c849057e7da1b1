/*
 * Fetches the user's referral info by forwarding straight to the remote referrals source, with no
 * caching or mapping.
 */
package com.selrabex.data.repository

import com.selrabex.data.remote.ReferralsRemoteRepository
import com.selrabex.models.referrals.ReferralInfo
import io.reactivex.Single
import javax.inject.Inject

class ReferralsRepository @Inject constructor(
    private val referralsRemoteRepository: ReferralsRemoteRepository
) {
    fun getReferralInfo(): Single<ReferralInfo> {
        return referralsRemoteRepository.getReferralInfo()
    }
}
