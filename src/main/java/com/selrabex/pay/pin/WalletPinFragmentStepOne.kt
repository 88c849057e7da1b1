/*
 * A PIN keypad screen that fills six indicator cards as digits are pressed and acts when the sixth
 * digit lands. If the launching intent says a PIN already exists, it asks the activity-scoped view
 * model for a token with that PIN. Otherwise it checks the new PIN with PinUtils, stores it in the
 * view model and moves to step two. Token results arrive through tokenLiveData: success saves the
 * access token as the payments JWT and opens WalletHomeActivity, while error messages containing
 * "400" or "403" drive the attempt counter and the support screen. userPin and digitsCounter
 * change together on every press, delete and reset.
 */
package com.selrabex.pay.pin

import android.content.Intent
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
import br.com.caldador.application.extensions.growPayTokenRetryIntents
import br.com.caldador.databinding.FragmentWalletPinBinding
import br.com.caldador.ui.utils.AnimUtils
import br.com.caldador.ui.utils.PinUtils
import com.google.android.material.card.MaterialCardView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrabex.models.headers.GrowHttpHeadersManager
import com.selrabex.pay.home.WalletHomeActivity
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class WalletPinFragmentStepOne : Fragment() {

    /**
     * Scoped to the host activity, so the same instance (and its stored PIN and token LiveData) is
     * shared with other fragments of that activity.
     */
    private lateinit var walletPinViewModel: WalletPinViewModel

    /**
     * Nulled in onDestroyView. Apart from supplying the root view, the code looks views up through
     * requireView() rather than through this binding.
     */
    private var binding: FragmentWalletPinBinding? = null
    /**
     * Entered digits as text. Its length matches digitsCounter, except briefly in checkPin when a
     * seventh digit is appended and then dropped.
     */
    private var userPin = ""
    /**
     * Read from the activity intent in onViewCreated, defaulting to false. It chooses between
     * unlocking with an existing PIN (token request) and creating a new one.
     */
    private var hasPinBeenCreated = false
    private var digitsCounter = 0
    /**
     * Counts "400" token errors. onViewCreated does not reset it, so it keeps counting across view
     * recreation while this fragment instance lives.
     */
    private var createTokenRetryIntents = 0
    /**
     * Set just before createToken and cleared on SUCCESS or ERROR. LiveData hands its last value
     * to each new observer, so this flag keeps an earlier result from being acted on when the view
     * is recreated.
     */
    private var isTokenRequestPending = false

    /**
     * Supplies the attempt limit through growPayTokenRetryIntents().
     */
    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next statement, which reads viewModelFactory.
        AndroidSupportInjection.inject(this)
        walletPinViewModel =
            ViewModelProviders.of(requireActivity(), viewModelFactory).get(WalletPinViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWalletPinBinding.inflate(inflater, container, false)
        // The binding was assigned on the previous line, so the non-null assertion holds here.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Entry and counter are cleared because a recreated view (for example after returning from
        // step two) would otherwise inherit the old digits while the cards start out unfilled.
        hasPinBeenCreated = requireActivity().intent.getBooleanExtra("wallet_pin_should_pin_created", false)
        userPin = ""
        digitsCounter = 0

        setUpUi()
        setUpObserver()
        setUpListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setUpUi() {
        // Hidden each time the view is built. Only a "400" token error shows it again.
        requireView().findViewById<TextView>(R.id.textViewAttemptsWarning).visibility = View.GONE

        // The forgot-PIN link is offered only in the unlock flow, where a PIN already exists.
        if (hasPinBeenCreated) {
            requireView().findViewById<TextView>(R.id.textViewPinTitle).text =
                getString(R.string.wallet_pin_enter_pin_to_continue)
            requireView().findViewById<TextView>(R.id.textViewForgotYourPin).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewForgotYourPin).setOnClickListener {
                val action = WalletPinFragmentStepOneDirections.actionWalletPinFragmentToWalletPinForgot()
                findNavController().navigate(action)
            }
        } else {
            requireView().findViewById<TextView>(R.id.textViewPinTitle).text =
                getString(R.string.wallet_pin_message)
            requireView().findViewById<TextView>(R.id.textViewForgotYourPin).visibility = View.GONE
        }
    }

    /**
     * Each digit button appends its digit before calling checkPin, which counts it and paints the
     * next card.
     */
    private fun setUpListeners() {
        requireView().findViewById<Button>(R.id.button1).setOnClickListener {
            userPin += "1"
            checkPin()
        }

        requireView().findViewById<Button>(R.id.button2).setOnClickListener {
            userPin += "2"
            checkPin()
        }

        requireView().findViewById<Button>(R.id.button3).setOnClickListener {
            userPin += "3"
            checkPin()
        }

        requireView().findViewById<Button>(R.id.button4).setOnClickListener {
            userPin += "4"
            checkPin()
        }

        requireView().findViewById<Button>(R.id.button5).setOnClickListener {
            userPin += "5"
            checkPin()
        }

        requireView().findViewById<Button>(R.id.button6).setOnClickListener {
            userPin += "6"
            checkPin()
        }

        requireView().findViewById<Button>(R.id.button7).setOnClickListener {
            userPin += "7"
            checkPin()
        }

        requireView().findViewById<Button>(R.id.button8).setOnClickListener {
            userPin += "8"
            checkPin()
        }

        requireView().findViewById<Button>(R.id.button9).setOnClickListener {
            userPin += "9"
            checkPin()
        }

        requireView().findViewById<Button>(R.id.button0).setOnClickListener {
            userPin += "0"
            checkPin()
        }

        requireView().findViewById<ImageButton>(R.id.buttonDelete).setOnClickListener {
            // An empty entry is left alone. Example: with "123" entered, delete leaves "12" and
            // counter 2, and removePinDigit greys pinDigit3.
            if (digitsCounter > 0) {
                userPin = userPin.dropLast(1)
                digitsCounter--

                removePinDigit()
            }
        }
    }

    /**
     * Receives the counter after it has been decremented, so the card to clear is number counter +
     * 1. Values outside 0..5 change nothing.
     */
    private fun removePinDigit() {
        when (digitsCounter) {
            0 -> {
                requireView().findViewById<MaterialCardView>(R.id.pinDigit1).apply {
                    setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grayish))
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.separator_gray))
                }
            }
            1 -> {
                requireView().findViewById<MaterialCardView>(R.id.pinDigit2).apply {
                    setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grayish))
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.separator_gray))
                }
            }
            2 -> {
                requireView().findViewById<MaterialCardView>(R.id.pinDigit3).apply {
                    setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grayish))
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.separator_gray))
                }
            }
            3 -> {
                requireView().findViewById<MaterialCardView>(R.id.pinDigit4).apply {
                    setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grayish))
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.separator_gray))
                }
            }
            4 -> {
                requireView().findViewById<MaterialCardView>(R.id.pinDigit5).apply {
                    setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grayish))
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.separator_gray))
                }
            }
            5 -> {
                requireView().findViewById<MaterialCardView>(R.id.pinDigit6).apply {
                    setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grayish))
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.separator_gray))
                }
            }
        }
    }

    private fun checkPin() {
        // The counter never exceeds 6. A digit pressed once six are entered is removed again.
        if (digitsCounter < 6) {
            digitsCounter++
        } else {
            userPin = userPin.dropLast(1)
            return
        }

        // After the increment the counter equals the card number to fill. For example, the fourth
        // press sets it to 4 and colours pinDigit4.
        when (digitsCounter) {
            1 -> {
                requireView().findViewById<MaterialCardView>(R.id.pinDigit1).apply {
                    setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                }
            }
            2 -> {
                requireView().findViewById<MaterialCardView>(R.id.pinDigit2).apply {
                    setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                }
            }
            3 -> {
                requireView().findViewById<MaterialCardView>(R.id.pinDigit3).apply {
                    setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                }
            }
            4 -> {
                requireView().findViewById<MaterialCardView>(R.id.pinDigit4).apply {
                    setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                }
            }
            5 -> {
                requireView().findViewById<MaterialCardView>(R.id.pinDigit5).apply {
                    setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                }
            }
            6 -> {
                requireView().findViewById<MaterialCardView>(R.id.pinDigit6).apply {
                    setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                }
            }
        }

        // Runs only on the press that brings the counter to 6.
        if (digitsCounter == 6) {
            validatePin()
        }
    }

    /**
     * Called only with six digits entered. In the unlock flow the counter stays at 6, so further
     * presses are dropped until an error resets the digits.
     */
    private fun validatePin() {
        if (hasPinBeenCreated) {
            // Raised before the request so the observer will accept the result it produces.
            isTokenRequestPending = true
            walletPinViewModel.createToken(userPin)
        } else {
            // A new PIN is checked locally. If valid, it goes to the shared view model and
            // navigation passes 2 to step two. If not, the digits are cleared for another try.
            if (PinUtils.isPinValid(userPin)) {
                walletPinViewModel.setUserPin(userPin)
                val action = WalletPinFragmentStepOneDirections.actionWalletPinFragmentToWalletPinFragmentStep2(2)
                findNavController().navigate(action)
            } else {
                shakeAndResetDigits()
            }
        }
    }

    /**
     * Clears the entry and greys every child of the digits container. The unchecked cast requires
     * each child to be a MaterialCardView.
     */
    private fun shakeAndResetDigits() {
        val digitsContainerLayout = requireView().findViewById<ConstraintLayout>(R.id.layoutDigitsContainer)
        AnimUtils.makeMeShake(digitsContainerLayout, 2)

        userPin = ""
        digitsCounter = 0

        for (digit in 0 until digitsContainerLayout.childCount) {
            val digitCard = digitsContainerLayout.getChildAt(digit) as MaterialCardView

            digitCard.apply {
                setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grayish))
                setStrokeColor(ContextCompat.getColor(requireContext(), R.color.separator_gray))
            }
        }
    }

    /**
     * Bound to viewLifecycleOwner, so the observer goes away with the view and is registered again
     * by each onViewCreated.
     */
    private fun setUpObserver() {
        walletPinViewModel.tokenLiveData.observe(viewLifecycleOwner, Observer { resource ->
            if ((resource?.status == ResourceState.SUCCESS || resource?.status == ResourceState.ERROR) &&
                !isTokenRequestPending
            ) return@Observer
            // Null resources and any other status fall through to the empty else branch and change
            // nothing.
            when (resource?.status) {
                ResourceState.SUCCESS -> {
                    isTokenRequestPending = false
                    // Leaving the screen depends on a non-null access token. The token is stored
                    // in the header manager before WalletHomeActivity starts.
                    resource.data?.access_token?.let { it ->
                        GrowHttpHeadersManager.setPaymentsApiJwt(it)

                        startActivity(Intent(requireContext(), WalletHomeActivity::class.java))
                        requireActivity().finish()
                    }
                }
                ResourceState.ERROR -> {
                    isTokenRequestPending = false
                    // Errors are told apart only by searching the message text. Example: with a
                    // remote limit of 3, the first "400" sets the count to 1 and shows 2
                    // remaining. The third shows 0 and navigates to support. coerceAtLeast keeps
                    // the shown number from going negative if the count passes the limit.
                    if (resource.message?.contains("400") == true) {
                        createTokenRetryIntents += 1
                        shakeAndResetDigits()
                        val remainingIntentsResult =
                            (firebaseRemoteConfig.growPayTokenRetryIntents() - createTokenRetryIntents).coerceAtLeast(0)
                        requireView().findViewById<TextView>(R.id.textViewAttemptsWarning).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.textViewAttemptsWarning).text =
                            getString(R.string.wallet_pin_attempts_remaining).format(remainingIntentsResult)

                        // Any attempt that reaches or passes the limit navigates to support.
                        if (createTokenRetryIntents >= firebaseRemoteConfig.growPayTokenRetryIntents()) {
                            val action =
                                WalletPinFragmentStepOneDirections.actionWalletPinFragmentToWalletPinContactSupport()
                            findNavController().navigate(action)
                        }
                    }

                    // A "403" message goes straight to support, without counting an attempt or
                    // clearing the digits.
                    if (resource.message?.contains("403") == true) {
                        val action = WalletPinFragmentStepOneDirections.actionWalletPinFragmentToWalletPinContactSupport()
                        findNavController().navigate(action)
                    }
                }
                else -> {}
            }
        })
    }
}
