// The views of layout coupon_detail_bottom_sheet, as the Kotlin Android Extensions plugin made them available (it is gone from the compiler).
package kotlinx.android.synthetic.main.coupon_detail_bottom_sheet

import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.caldador.R

val Fragment.closeCouponDetailButton: ImageButton get() = requireView().findViewById(R.id.closeCouponDetailButton)
val Fragment.couponCounter: TextView get() = requireView().findViewById(R.id.couponCounter)
val Fragment.couponDetail: TextView get() = requireView().findViewById(R.id.couponDetail)
val Fragment.couponExpiration: TextView get() = requireView().findViewById(R.id.couponExpiration)
val Fragment.couponMessage: TextView get() = requireView().findViewById(R.id.couponMessage)
val Fragment.couponTitle: TextView get() = requireView().findViewById(R.id.couponTitle)
