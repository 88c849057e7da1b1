/*
 * Runs the screen where the user enters a verification code sent to a phone number. When the view
 * is created, the labels and listeners are set up and a 90-second countdown starts; when it ends,
 * two resend buttons appear. Each resend button goes through checkPhoneData to sendPhoneProcess,
 * and a successful request hides the buttons and restarts the countdown. Typing a six-character
 * code stops the countdown and validates it: success finishes the activity with RESULT_OK after
 * one second, and an error shows the message and restarts the countdown. The timer field and the
 * binding flags isLoading, isValidating and success hold the state shared by these steps.
 */
package com.selrabex.register

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import br.com.caldador.R
import br.com.caldador.databinding.FragmentCodeValidationBinding
import com.selrabex.models.register.PhoneValidationResponse
import com.selrabex.models.register.VerificationMethod
import com.selrabex.viewmodel.Resource
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CodeValidationFragment : Fragment() {

    /**
     * Set by AndroidSupportInjection in onCreate, which must run before the factory is passed to
     * ViewModelProviders.
     */
    @Inject
    lateinit var factory: ViewModelFactory
    private lateinit var viewModel: CodeValidationViewModel
    /**
     * Replaced on every startTimer call, which cancels the previous countdown first so only one of
     * them updates the label.
     */
    private lateinit var timer: CountDownTimer

    lateinit var binding: FragmentCodeValidationBinding
    private val args: CodeValidationFragmentArgs by navArgs()

    /**
     * Both values are in milliseconds (1000 and 90000), the units CountDownTimer takes.
     */
    private val timerInterval = TimeUnit.SECONDS.toMillis(1)
    private val timerTotalSecond = TimeUnit.SECONDS.toMillis(90)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The view model is scoped to this fragment, so it outlives configuration changes while
        // the fragment stays.
        viewModel = ViewModelProviders.of(this, factory).get(CodeValidationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCodeValidationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        startTimer()
    }

    private fun setupUI() {
        // For example, a dial of "+55" and a number of "1234" give "+55 1234", which is inserted
        // into the title string.
        val phoneNumber = args.countryCodeInfo.dial + " " + args.phoneNumber

        val text = getString(
            R.string.whats_app_phone_validation_label_enter_code, phoneNumber
        )
        val span = SpannableString(text)
        // Colors from the first occurrence of the number to the end of the text, so any text after
        // the number is colored too.
        span.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(), R.color.colorPrimary
                )
            ),
            text.indexOf(phoneNumber), text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.enterCodeTitleTextView.setText(span, TextView.BufferType.SPANNABLE)

        binding.editNumberButton.setOnClickListener {
            // Returns to the previous destination so the number can be edited.
            view?.findNavController()?.popBackStack()
        }

        // The watcher hides any error on each edit and starts validation once the input reaches
        // six characters.
        binding.codeTextInputLayout.addTextChangedListener(codeTextWatcher)

        val resendCodeText =
            SpannableString(getString(R.string.whats_app_phone_validation_button_resend_whats_app))
        // Underlines the whole label so it reads as a link.
        resendCodeText.setSpan(UnderlineSpan(), 0, resendCodeText.length, 0)
        binding.resendCodeByWhatsappButton.text = resendCodeText
        val sendCodeBySmsText =
            SpannableString(getString(R.string.whats_app_phone_validation_button_use_sms))
        sendCodeBySmsText.setSpan(UnderlineSpan(), 0, sendCodeBySmsText.length, 0)
        binding.resendCodeByWhatsappButton.text = resendCodeText
        binding.sendCodeBySmsButton.text = sendCodeBySmsText

        binding.resendCodeByWhatsappButton.setOnClickListener {
            checkPhoneData(VerificationMethod.WHATSAPP)
        }
        binding.sendCodeBySmsButton.setOnClickListener {
            checkPhoneData(VerificationMethod.SMS)
        }
    }

    private fun startTimer() {
        // Cancels the running countdown so a restart never leaves two timers ticking.
        if (::timer.isInitialized) timer.cancel()
        timer = object : CountDownTimer(timerTotalSecond, timerInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // toSeconds truncates: 89400 ms left shows 89.
                val secondsRemaining =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt()
                binding.waitToResendCodeTextView.text = resources.getQuantityString(
                    R.plurals.WhatsAppPhoneValidation_label_wait_to_resend_code,
                    secondsRemaining, secondsRemaining
                )
            }

            override fun onFinish() {
                // Resend options appear only once the full wait has elapsed.
                showButtons()
            }
        }.start()
    }

    private fun stopTimer() {
        timer.cancel()
    }

    private fun checkPhoneData(verificationMethod: VerificationMethod) {
        // The country code is sent in lowercase; when it is null, no request is made and nothing
        // is shown.
        val countryCode = args.countryCodeInfo.code?.toLowerCase()
        if (countryCode != null) {
            sendPhoneProcess(
                countryCode, args.phoneNumber, verificationMethod
            )
        }
    }

    private fun validateCode(code: String) {
        // Each call observes a fresh LiveData, bound to the view lifecycle so updates stop when
        // the view is destroyed.
        viewModel.validateCode(code).observe(viewLifecycleOwner,
            Observer<Resource<PhoneValidationResponse>> {
                when (it?.status) {
                    ResourceState.LOADING -> {
                        showValidating(true)
                    }
                    ResourceState.SUCCESS -> {
                        showSuccess()

                        // The one-second delay keeps the success state on screen before the
                        // activity closes with RESULT_OK.
                        Handler().postDelayed({
                            activity?.apply {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }, 1_000)
                    }
                    ResourceState.ERROR -> {
                        binding.codeErrorTextView.text = it?.message
                        binding.codeErrorTextView.visibility = View.VISIBLE
                        showValidating(false)
                        // The timer was stopped when the code was entered, so the wait restarts
                        // after a failed attempt.
                        startTimer()
                    }
                    else -> {
                        // Ignore
                    }
                }
            })
    }

    private fun sendPhoneProcess(
        countryCode: String, phone: String, verificationMethod: VerificationMethod
    ) {
        viewModel.requestVerificationCode(countryCode, phone, verificationMethod).observe(
            viewLifecycleOwner, Observer<Resource<PhoneValidationResponse>> {
                when (it?.status) {
                    ResourceState.LOADING -> {
                        showProgress(true)
                    }
                    ResourceState.SUCCESS -> {
                        // A new code was sent, so the resend buttons hide and the full 90-second
                        // wait begins again.
                        waitAgain()
                        showProgress(false)
                    }
                    ResourceState.ERROR -> {
                        // The buttons stay visible after an error, so the user can retry at once.
                        Toast.makeText(requireContext(), it?.message, Toast.LENGTH_LONG).show()
                        showProgress(false)
                    }
                    else -> {
                        // Ignore
                    }
                }
            }
        )
    }

    private fun waitAgain() {
        startTimer()
        binding.resendCodeByWhatsappButton.visibility = View.GONE
        binding.sendCodeBySmsButton.visibility = View.GONE
        binding.waitToResendCodeTextView.visibility = View.VISIBLE
    }

    private fun showButtons() {
        binding.resendCodeByWhatsappButton.visibility = View.VISIBLE
        binding.sendCodeBySmsButton.visibility = View.VISIBLE
        binding.waitToResendCodeTextView.visibility = View.GONE
    }

    private fun showProgress(show: Boolean) {
        // invalidateAll forces the binding to re-evaluate every expression, so the layout reflects
        // the new flag.
        binding.isLoading = show
        binding.invalidateAll()
    }

    private val codeTextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Ignore
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Ignore
        }
        override fun afterTextChanged(code: Editable?) {
            binding.codeErrorTextView.visibility = View.GONE
            // Triggers only at exactly six characters; shorter input only clears the error label.
            if (code?.length == 6) {
                hideKeyboard()
                // Stopping the countdown keeps the resend buttons from appearing while the code is
                // checked.
                stopTimer()
                validateCode(code.toString())
            }
        }
    }

    private fun showValidating(show: Boolean) {
        binding.isValidating = show
        binding.invalidateAll()
    }

    /**
     * Clears both progress flags so only the success state remains shown.
     */
    private fun showSuccess() {
        binding.isLoading = false
        binding.isValidating = false
        binding.success = true
        binding.invalidateAll()
    }

    fun hideKeyboard() {
        // With no focused view there is no window token to pass, so the keyboard is left alone.
        val view: View? = requireActivity().currentFocus
        view?.let {
            // now assign the system
            // service to InputMethodManager
            val inputMethodManager: InputMethodManager = requireActivity()
                .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                it.windowToken,
                0
            )
        }
    }

    override fun onDestroy() {
        // Cancelling here keeps ticks from writing to the binding after the fragment is gone.
        stopTimer()
        super.onDestroy()
    }
}
