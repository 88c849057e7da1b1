/*
 * Collects a phone number and a country for registration, then asks the view model to send a
 * verification code by WhatsApp or SMS. Once the view exists, the default country code is loaded.
 * Only when it arrives is countryCodeInfo set and the UI wired, so the buttons and the field all
 * depend on that value. A button press checks the field and observes the view model's request:
 * progress shows while loading, success opens code validation, and an error shows its message.
 * Picking from the country list replaces countryCodeInfo and refreshes the country button.
 */
package com.selrabex.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController

import br.com.caldador.R
import br.com.caldador.databinding.FragmentPhoneBinding

import com.selrabex.models.register.CountryCodeInfo
import com.selrabex.models.register.VerificationMethod
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class PhoneFragment : Fragment() {

    private lateinit var binding: FragmentPhoneBinding

    @Inject
    lateinit var factory: ViewModelFactory
    private lateinit var viewModel: PhoneViewModel

    /**
     * Set by the default-country lookup or by the country list result, and read by the button
     * handlers and navigation, so it must be set before setupUI runs.
     */
    private lateinit var countryCodeInfo: CountryCodeInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dagger fills the lateinit factory here, so injection has to come before the factory is
        // used on the next line.
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment, so the same view model comes back for as long as the fragment
        // lives.
        viewModel = ViewModelProviders.of(this, factory).get(PhoneViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhoneBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getCountryCode()
    }

    private fun getCountryCode() {
        // Observed with the view lifecycle owner so the observer goes away with the view; a null
        // value is ignored and leaves the UI unwired.
        viewModel.findDefaultCountryCode().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                countryCodeInfo = it
                setupUI()
            }
        })
    }

    private fun setupUI() {
        val text = getString(R.string.whats_app_phone_validation_label_enter_your_phone)
        val text2 = getString(R.string.whats_app_phone_validation_matcher_enter_your_phone)
        val spanString = SpannableString(text)
        // Colours from the first occurrence of the matcher text to the end of the label; for
        // example, a label of length 30 with the matcher starting at index 12 colours characters
        // 12 through 29.
        spanString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            ),
            text.indexOf(text2),
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.enterPhoneTitleTextView.setText(spanString, TextView.BufferType.SPANNABLE)

        binding.codeByWhatsappButton.setOnClickListener { checkPhoneData(VerificationMethod.WHATSAPP) }
        binding.codeBySmsButton.setOnClickListener { checkPhoneData(VerificationMethod.SMS) }

        setCountryCodeButton()

        setPhoneNumberField()
    }

    private fun checkPhoneData(verificationMethod: VerificationMethod) {
        // Clears the previous error so each attempt starts without one.
        binding.phoneNumberTextInputLayout.error = null
        val phoneNumber = binding.phoneNumberTextInputEditText.text.toString()

        if (phoneNumber.isNotEmpty()) {
            // With a null code nothing is sent; otherwise the code is lowercased before sending.
            countryCodeInfo.code?.let {
                sendPhoneProcess(
                    it.toLowerCase(),
                    phoneNumber,
                    verificationMethod
                )
            }
        } else {
            // A single-space error puts the layout in its error state with no readable message.
            binding.phoneNumberTextInputLayout.error = " "
        }
    }

    private fun setCountryCodeButton() {
        // Reads the current countryCodeInfo, so calling this again after a new pick refreshes the
        // dial code and flag.
        binding.countryDialCodeTextView.text = countryCodeInfo.dial
        binding.countryFlagTextView.text = countryCodeInfo.emoji
        binding.phoneCodeLayout.setOnClickListener {
            // 9283 is the request code for picking a country
            startActivityForResult(
                Intent(
                    requireContext(),
                    CountryCodeListActivity::class.java
                ), 9283
            )
        }
    }

    private fun setPhoneNumberField() {
        binding.phoneNumberTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the error set by checkPhoneData or by a failed request.
                binding.phoneNumberTextInputLayout.error = null
            }

        })
    }

    private fun sendPhoneProcess(
        countryCode: String,
        phone: String,
        verificationMethod: VerificationMethod
    ) {
        // Each press starts a new request with its own observer, and that observer ends with the
        // view lifecycle.
        viewModel.requestVerificationCode(countryCode, phone, verificationMethod)
            .observe(viewLifecycleOwner, Observer {
                // A null resource returns early and leaves the UI unchanged.
                when (it?.status ?: return@Observer) {
                    ResourceState.LOADING -> showProgress(true)
                    ResourceState.SUCCESS -> {
                        showProgress(false)
                        // Passes the typed phone and the current country to code validation; if
                        // the fragment has no view, nothing happens.
                        view?.findNavController()?.navigate(
                            PhoneFragmentDirections.actionPhoneFragmentToCodeValidationFragment(
                                phone, countryCodeInfo
                            )
                        )
                    }
                    ResourceState.ERROR -> {
                        // The same message appears under the field and in a long toast.
                        binding.phoneNumberTextInputLayout.error = it.message
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
                        showProgress(false)
                    }
                }
            })
    }

    private fun showProgress(show: Boolean) {
        // isLoading is a binding variable, and invalidateAll makes the layout re-evaluate its
        // expressions with the new value.
        binding.isLoading = show
        binding.invalidateAll()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for the country picker's request code changes the country.
        if (resultCode == Activity.RESULT_OK && requestCode == 9283) {
            // The picked country comes back as a Serializable extra under the key
            // country_code_info.
            countryCodeInfo = data?.getSerializableExtra("country_code_info") as CountryCodeInfo
            setCountryCodeButton()
        }
    }
}
