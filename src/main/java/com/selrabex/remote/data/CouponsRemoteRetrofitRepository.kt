/*
 * Adapts the coupon endpoints of GrowService to CouponsRemoteRepository and returns RxJava
 * Singles.
 */
package com.selrabex.remote.data

import com.selrabex.data.remote.CouponsRemoteRepository
import com.selrabex.models.coupons.Coupon
import com.selrabex.models.coupons.CouponCode
import com.selrabex.remote.GrowService
import com.selrabex.remote.extensions.enqueueSingleAndReturn
import com.selrabex.remote.extensions.enqueueSingleAndReturnResponseCode
import io.reactivex.Single
import javax.inject.Inject

class CouponsRemoteRetrofitRepository
@Inject constructor(private val growService: GrowService
) : CouponsRemoteRepository {

    override fun getCoupons(): Single<List<Coupon>> {
        return growService.getCoupons().enqueueSingleAndReturn()
    }

    override fun redeemCoupon(couponCode: String): Single<Int> {
        // The raw string is wrapped in CouponCode to form the request body. Because the endpoint
        // returns no body, the result is an Int from enqueueSingleAndReturnResponseCode rather
        // than a parsed object.
        return growService.redeemCoupon(CouponCode(couponCode)).enqueueSingleAndReturnResponseCode()
    }
}
