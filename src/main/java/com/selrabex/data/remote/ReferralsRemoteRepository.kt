/*
 * Defines the remote call that fetches referral info as a Single.
 */
package com.selrabex.data.remote

import com.selrabex.models.referrals.ReferralInfo
import io.reactivex.Single

interface ReferralsRemoteRepository {
    fun getReferralInfo(): Single<ReferralInfo>
}
