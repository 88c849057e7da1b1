/*
 * Lets the user type a coupon code and, when the trimmed code is not empty, navigates to the
 * coupon response screen with that code as the couponCode argument. An empty code instead sets an
 * error on the input layout, and any later edit of the text clears that error.
 */
package br.com.caldador.ui.activities.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import br.com.caldador.R
import br.com.caldador.databinding.FragmentRedeemCouponBinding

class RedeemCouponFragment : Fragment() {

    private lateinit var binding: FragmentRedeemCouponBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRedeemCouponBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.redeemCouponTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.redeemCouponTextInputLayout.error = null
            }
        })

        binding.redeemCouponButton.setOnClickListener {

            // Trimming makes input of only spaces count as empty, so "  " shows the error while "
            // AB1 " navigates with "AB1".
            val couponCode = binding.redeemCouponTextInputEditText.text.toString().trim()
            if (couponCode.isNotEmpty()) {
                val action =
                    RedeemCouponFragmentDirections.actionRedeemCouponFragmentToCouponResponseFragment(
                        couponCode
                    )
                // Uses the view passed to onViewCreated to find the NavController that hosts this
                // fragment.
                view.findNavController().navigate(action)
            } else {
                binding.redeemCouponTextInputLayout.error =
                    getString(R.string.coupons_label_enter_promotion_code)
            }
        }

    }

}
