/*
 * Carries the coupon code handed to the coupon response screen: toBundle writes it under the key
 * "couponCode", and fromBundle rebuilds it from a Bundle holding that key.
 */
package br.com.caldador.ui.activities.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class CouponResponseFragmentArgs(
    val couponCode: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("couponCode", this.couponCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponResponseFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = CouponResponseFragmentArgs::class.java.classLoader
            val __couponCode : String?
            if (bundle.containsKey("couponCode")) {
                __couponCode = bundle.getString("couponCode")
                if (__couponCode == null) {
                    throw IllegalArgumentException("Argument \"couponCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"couponCode\" is missing and does not have an android:defaultValue")
            }
            return CouponResponseFragmentArgs(__couponCode)
        }
    }
}
