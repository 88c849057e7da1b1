/*
 * Shows one coupon's title, description, disclaimer, expiration and count in a bottom sheet
 * dialog. newInstance packs these values into the fragment's arguments Bundle under private keys.
 * onViewCreated reads them back into the layout's views. Keeping the values in arguments, not in
 * fields, lets them survive when the system recreates the fragment. The sheet closes through its
 * close button.
 */
package br.com.caldador.ui.activities.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.com.caldador.R
import br.com.caldador.application.extensions.toDateString
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selrabex.models.coupons.Coupon
import kotlinx.android.synthetic.main.coupon_detail_bottom_sheet.*

class CouponDetailBottomSheetFragment : BottomSheetDialogFragment() {

    // theme resolves to the getTheme override below, so the dialog is built with
    // BottomSheetDialogTheme.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.coupon_detail_bottom_sheet, container, false)
    }

    // The synthetic view properties are only usable once onCreateView has inflated the layout, so
    // filling them waits until here.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments Bundle or a missing key shows as empty text instead of failing.
        couponTitle.text = arguments?.getString(COUPON_TITLE_EXTRA) ?: ""
        couponMessage.text = arguments?.getString(COUPON_DESCRIPTION_EXTRA) ?: ""
        couponDetail.text = arguments?.getString(COUPON_DISCLAIMER_EXTRA) ?: ""
        // The expiration string is converted with toDateString and placed into the label's format
        // pattern. If it is missing, an empty string is used.
        couponExpiration.text = getString(R.string.coupons_label_expiration)
            .format(arguments?.getString(COUPON_EXPIRATION_EXTRA)?.toDateString() ?: "")

        // A missing count becomes 0. It is used both to pick the plural form and as the number
        // shown.
        val count = arguments?.getInt(COUPON_COUNT_EXTRA, 0) ?: 0

        couponCounter.text = resources.getQuantityString(R.plurals.Coupons_label_quantity, count, count)
        closeCouponDetailButton.setOnClickListener {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        private const val COUPON_TITLE_EXTRA = "COUPON_TITLE_EXTRA"
        private const val COUPON_DESCRIPTION_EXTRA = "COUPON_DESCRIPTION_EXTRA"
        private const val COUPON_DISCLAIMER_EXTRA = "COUPON_DISCLAIMER_EXTRA"
        private const val COUPON_EXPIRATION_EXTRA = "COUPON_EXPIRATION_EXTRA"
        private const val COUPON_COUNT_EXTRA = "COUPON_COUNT_EXTRA"

        /**
         * This is a public tag string for callers to use when they show the sheet.
         */
        const val TAG = "ModalBottomSheet"

        /**
         * Only the promotion's name, description and disclaimer, the coupon's expirationDate and
         * the given count are stored. Nothing else about the Coupon reaches the sheet.
         */
        fun newInstance(coupon: Coupon, count: Int): CouponDetailBottomSheetFragment {
            return CouponDetailBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(COUPON_TITLE_EXTRA, coupon.promotion.name)
                    putString(COUPON_DESCRIPTION_EXTRA, coupon.promotion.description)
                    putString(COUPON_DISCLAIMER_EXTRA, coupon.promotion.disclaimer)
                    putString(COUPON_EXPIRATION_EXTRA, coupon.expirationDate)
                    putInt(COUPON_COUNT_EXTRA, count)
                }
            }
        }
    }
}
