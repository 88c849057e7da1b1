/*
 * Builds the navigation action from the redeem-coupon screen to the coupon response screen. It
 * stores the code under the key "couponCode", the same key that
 * CouponResponseFragmentArgs.fromBundle reads.
 */
package br.com.caldador.ui.activities.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.caldador.R

class RedeemCouponFragmentDirections private constructor() {
    /**
     * Kept private so callers only get it as NavDirections through the companion's factory method.
     */
    private data class ActionRedeemCouponFragmentToCouponResponseFragment(
        val couponCode: String
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_redeemCouponFragment_to_couponResponseFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("couponCode", this.couponCode)
            return result
        }
    }

    companion object {
        fun actionRedeemCouponFragmentToCouponResponseFragment(couponCode: String): NavDirections =
            ActionRedeemCouponFragmentToCouponResponseFragment(couponCode)
    }
}
