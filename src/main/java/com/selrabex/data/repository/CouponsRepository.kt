/*
 * Forwards coupon listing and redemption to the remote source, without changing arguments or
 * results.
 */
package com.selrabex.data.repository

import com.selrabex.data.remote.CouponsRemoteRepository
import com.selrabex.models.coupons.Coupon
import io.reactivex.Single
import javax.inject.Inject

class CouponsRepository @Inject constructor(
    private val couponsRemoteRepository: CouponsRemoteRepository
) {

    fun getCoupons(): Single<List<Coupon>> {
        return couponsRemoteRepository.getCoupons()
    }

    /**
     * The Int emitted here is exactly what the remote redeem call emits.
     */
    fun redeemCoupon(couponCode: String): Single<Int> {
        return couponsRemoteRepository.redeemCoupon(couponCode)
    }
}
