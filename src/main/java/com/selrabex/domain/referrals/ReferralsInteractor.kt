/*
 * Passes the referral-info request straight to ReferralsRepository and returns its Single
 * unchanged, with no added scheduling, mapping or error handling.
 */
package com.selrabex.domain.referrals

import com.selrabex.data.repository.ReferralsRepository
import com.selrabex.models.referrals.ReferralInfo

import io.reactivex.Single

import javax.inject.Inject

class ReferralsInteractor @Inject constructor(private val referralsRepository: ReferralsRepository) {

    fun getReferralInfo(): Single<ReferralInfo> {
        return referralsRepository.getReferralInfo()
    }
}
