/*
 * Supplies the NavDirections for moving from the coupon list to the redeem-coupon screen, an
 * action that carries no arguments.
 */
package br.com.caldador.ui.activities.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.caldador.R

class CouponsFragmentDirections private constructor() {
    companion object {
        fun actionCouponsFragmentToRedeemCouponFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_couponsFragment_to_redeemCouponFragment)
    }
}
