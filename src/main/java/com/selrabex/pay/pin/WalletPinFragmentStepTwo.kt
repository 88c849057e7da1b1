/*
 * Confirms a six-digit PIN by having the user type it again on a keypad and comparing it with the
 * PIN delivered by the view model's pinLiveData. Each digit button appends to userPin and calls
 * checkPin, which raises digitsCounter and fills the matching dot. Delete trims the last digit and
 * greys its dot through removePinDigit. At six digits validatePin either asks the activity-scoped
 * WalletPinViewModel to create the PIN or shakes and clears the entry. Observers set
 * firstEnteredPin from pinLiveData and navigate onward once createPinLiveData reports success.
 */
package com.selrabex.pay.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import br.com.caldador.R
import br.com.caldador.databinding.FragmentWalletPinBinding
import br.com.caldador.service.WebViewService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.ui.utils.AnimUtils
import com.google.android.material.card.MaterialCardView
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class WalletPinFragmentStepTwo : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var webViewService: WebViewService

    @Inject
    lateinit var analytics: Analytics

    private lateinit var walletPinViewModel: WalletPinViewModel

    /**
     * Assigned only in the pinLiveData observer, on SUCCESS with non-null data; if validatePin
     * runs before that, reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var firstEnteredPin: String
    /**
     * Number of digits entered, held between 0 and 6 by checkPin and the delete guard; it chooses
     * which dot to colour and when validation fires.
     */
    private var digitsCounter: Int = 0
    /**
     * Digits typed so far in press order, for example "4071" after four presses; cleared on a
     * mismatch.
     */
    private var userPin: String = ""

    /**
     * Nullable so onDestroyView can drop the view hierarchy; every binding?.root!! below throws a
     * NullPointerException if reached while this is null.
     */
    private var binding: FragmentWalletPinBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the view model lookup, because that lookup reads the injected
        // viewModelFactory.
        AndroidSupportInjection.inject(this)
        // Scoping to requireActivity() returns the instance shared by every fragment of the same
        // activity that asks for it, rather than one private to this fragment.
        walletPinViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(WalletPinViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentWalletPinBinding: FragmentWalletPinBinding =
            FragmentWalletPinBinding.inflate(inflater, container, false)
        // Kept in a field so the setup methods and click listeners can find views through
        // binding.root after onCreateView returns.
        binding = fragmentWalletPinBinding
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // UI, listeners and observers are set up here because they need the inflated views and
        // viewLifecycleOwner, which exist only after onCreateView.
        setUpUi()
        setUpListeners()
        setUpObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding when the view goes away while the fragment itself may live on.
        binding = null
    }

    private fun setUpUi() {
        // Replaces the title text and hides the forgot-PIN link and attempts warning, which play
        // no part in this confirmation step.
        binding?.root!!.findViewById<TextView>(R.id.textViewPinTitle).setText(R.string.wallet_pin_one_more_time)
        binding?.root!!.findViewById<TextView>(R.id.textViewForgotYourPin).visibility = View.GONE
        binding?.root!!.findViewById<TextView>(R.id.textViewAttemptsWarning).visibility = View.GONE
    }

    private fun setUpListeners() {
        // Every digit button follows the same pattern: append its digit to userPin, then let
        // checkPin update the count, the dots and possibly validate.
        binding?.root!!.findViewById<Button>(R.id.button1).setOnClickListener {
            userPin += "1"
            checkPin()
        }
        binding?.root!!.findViewById<Button>(R.id.button2).setOnClickListener {
            userPin += "2"
            checkPin()
        }
        binding?.root!!.findViewById<Button>(R.id.button3).setOnClickListener {
            userPin += "3"
            checkPin()
        }
        binding?.root!!.findViewById<Button>(R.id.button4).setOnClickListener {
            userPin += "4"
            checkPin()
        }
        binding?.root!!.findViewById<Button>(R.id.button5).setOnClickListener {
            userPin += "5"
            checkPin()
        }
        binding?.root!!.findViewById<Button>(R.id.button6).setOnClickListener {
            userPin += "6"
            checkPin()
        }
        binding?.root!!.findViewById<Button>(R.id.button7).setOnClickListener {
            userPin += "7"
            checkPin()
        }
        binding?.root!!.findViewById<Button>(R.id.button8).setOnClickListener {
            userPin += "8"
            checkPin()
        }
        binding?.root!!.findViewById<Button>(R.id.button9).setOnClickListener {
            userPin += "9"
            checkPin()
        }
        binding?.root!!.findViewById<Button>(R.id.button0).setOnClickListener {
            userPin += "0"
            checkPin()
        }
        binding?.root!!.findViewById<ImageButton>(R.id.buttonDelete).setOnClickListener {
            // The guard keeps digitsCounter from going negative on an empty entry. The count is
            // lowered before removePinDigit, so that method sees the new count; going from 3
            // digits to 2 passes 2 and greys pinDigit3.
            if ((digitsCounter > 0)) {
                userPin = userPin.dropLast(1)
                digitsCounter--
                removePinDigit()
            }
        }
    }

    private fun removePinDigit() {
        // Maps the count left after a deletion to the dot to clear: count n greys pinDigitN+1, so
        // 0 clears pinDigit1 and 5 clears pinDigit6.
        when (digitsCounter) {
            0 -> {
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit1).setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.grayish
                    )
                )
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit1).setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.separator_gray
                    )
                )
            }
            1 -> {
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit2).setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.grayish
                    )
                )
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit2).setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.separator_gray
                    )
                )
            }
            2 -> {
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit3).setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.grayish
                    )
                )
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit3).setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.separator_gray
                    )
                )
            }
            3 -> {
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit4).setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.grayish
                    )
                )
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit4).setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.separator_gray
                    )
                )
            }
            4 -> {
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit5).setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.grayish
                    )
                )
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit5).setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.separator_gray
                    )
                )
            }
            5 -> {
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit6).setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.grayish
                    )
                )
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit6).setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.separator_gray
                    )
                )
            }
        }
    }

    private fun checkPin() {
        // The count rises before the when, so it names the dot for the digit just added; the first
        // press makes it 1 and fills pinDigit1. It stops at 6.
        if (digitsCounter < 6) {
            digitsCounter++
        }
        // Count n fills pinDigitN with the primary colour for both background and stroke, the
        // filled look that removePinDigit and validatePin undo.
        when (digitsCounter) {
            1 -> {
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit1).setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit1).setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
            }
            2 -> {
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit2).setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit2).setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
            }
            3 -> {
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit3).setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit3).setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
            }
            4 -> {
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit4).setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit4).setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
            }
            5 -> {
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit5).setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit5).setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
            }
            6 -> {
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit6).setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
                binding?.root!!.findViewById<MaterialCardView>(R.id.pinDigit6).setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
            }
        }
        // Validation runs whenever the count is 6 after a press, which first happens on the sixth
        // digit.
        if (digitsCounter == 6) {
            validatePin()
        }
    }

    private fun validatePin() {
        // Plain string equality: both entries must match digit for digit and in length.
        if (firstEnteredPin == userPin) {
            // Success is not handled here; the createPinLiveData observer reacts to the outcome of
            // this request.
            walletPinViewModel.createUserPin(firstEnteredPin)
        } else {
            // On a mismatch the dots container shakes as feedback, then the entry is reset so the
            // next press starts again at pinDigit1.
            AnimUtils.makeMeShake(binding?.root!!.findViewById<ConstraintLayout>(R.id.layoutDigitsContainer), 2)
            userPin = ""
            digitsCounter = 0
            // Greys every child of layoutDigitsContainer in one pass; each child is cast to
            // MaterialCardView, so any other child type there would throw ClassCastException.
            for (i in 0 until binding?.root!!.findViewById<ConstraintLayout>(R.id.layoutDigitsContainer).childCount) {
                val digitPin =
                    binding?.root!!.findViewById<ConstraintLayout>(R.id.layoutDigitsContainer).getChildAt(i) as MaterialCardView
                digitPin.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grayish))
                digitPin.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.separator_gray))
            }
        }
    }

    private fun setUpObserver() {
        // Tied to viewLifecycleOwner, so updates stop after onDestroyView and no listener is left
        // on a dead view.
        walletPinViewModel.createPinLiveData.observe(viewLifecycleOwner, Observer {
            // A null resource gives a null status and falls to the empty else branch.
            when (it?.status) {
                ResourceState.SUCCESS -> {
                    // Moves to the PIN-set screen through the generated navigation directions once
                    // the view model reports that the PIN was created.
                    val action = WalletPinFragmentStepTwoDirections.actionWalletPinFragmentStep2ToWalletPinSetFragment()
                    findNavController().navigate(action)
                }
                ResourceState.ERROR -> {

                }
                ResourceState.LOADING -> {

                }
                else -> {}
            }
        })

        // LiveData hands a newly active observer its latest value, so a PIN posted before this
        // view existed still arrives here.
        walletPinViewModel.pinLiveData.observe(viewLifecycleOwner, Observer {
            when (it?.status) {
                ResourceState.SUCCESS -> {
                    // Only a non-null payload is stored; a SUCCESS carrying null leaves
                    // firstEnteredPin unset.
                    it.data?.let { firstEnteredPin = it }
                }
                ResourceState.ERROR -> {

                }
                ResourceState.LOADING -> {

                }
                else -> {}
            }
        })
    }
}
