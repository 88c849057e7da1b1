/*
 * Builds the navigation action from the phone screen to code validation, carrying the phone number
 * and the country as arguments. The companion factory returns a private data class, and the
 * navigation controller reads that class's action id and Bundle.
 */
package com.selrabex.register

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import br.com.caldador.R

import com.selrabex.models.register.CountryCodeInfo

import java.io.Serializable

class PhoneFragmentDirections private constructor() {
  companion object {
    /**
     * This is the only way to get the action, because the outer class has a private constructor.
     */
    fun actionPhoneFragmentToCodeValidationFragment(phoneNumber: String,
        countryCodeInfo: CountryCodeInfo): NavDirections =
        ActionPhoneFragmentToCodeValidationFragment(phoneNumber, countryCodeInfo)
  }

  private data class ActionPhoneFragmentToCodeValidationFragment(
    val phoneNumber: String,
    val countryCodeInfo: CountryCodeInfo
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_phoneFragment_to_codeValidationFragment

    /**
     * Parcelable is checked before Serializable. The checks look at the CountryCodeInfo class
     * rather than the instance, so every call takes the same branch, and a class that is neither
     * makes the call throw.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      putString("phoneNumber", this@ActionPhoneFragmentToCodeValidationFragment.phoneNumber)
      if (Parcelable::class.java.isAssignableFrom(CountryCodeInfo::class.java)) {
        putParcelable("countryCodeInfo",
            this@ActionPhoneFragmentToCodeValidationFragment.countryCodeInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CountryCodeInfo::class.java)) {
        putSerializable("countryCodeInfo",
            this@ActionPhoneFragmentToCodeValidationFragment.countryCodeInfo as Serializable)
      } else {
        throw UnsupportedOperationException(CountryCodeInfo::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }
}
