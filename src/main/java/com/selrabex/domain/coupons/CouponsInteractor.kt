/*
 * A thin domain layer over CouponsRepository: both methods forward the call and return the
 * repository's Single as is.
 */
package com.selrabex.domain.coupons

import com.selrabex.data.repository.CouponsRepository
import com.selrabex.models.coupons.Coupon

import io.reactivex.Single

import javax.inject.Inject

class CouponsInteractor @Inject constructor(private val couponsRepository: CouponsRepository) {

  fun getCoupons(): Single<List<Coupon>> = couponsRepository.getCoupons()

  /**
   * The emitted Int comes straight from the repository, and the code is not checked here.
   */
  fun redeemCoupon(couponCode: String): Single<Int> =
      couponsRepository.redeemCoupon(couponCode)
}
