/*
 * Wraps one coupon code string; data-class equality compares that string alone.
 */
package com.selrabex.models.coupons

data class CouponCode(
    val code: String) {
}
