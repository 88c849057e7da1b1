/*
 * Defines the remote calls for listing coupons and for redeeming a coupon by its code.
 */
package com.selrabex.data.remote

import com.selrabex.models.coupons.Coupon
import io.reactivex.Single

interface CouponsRemoteRepository {
    fun getCoupons(): Single<List<Coupon>>
    fun redeemCoupon(couponCode: String): Single<Int>
}
