/*
 * Converts the two arguments of the code-validation screen to and from a Bundle: a phone number
 * string and a CountryCodeInfo. toBundle writes both values under fixed keys and decides at
 * runtime how to store CountryCodeInfo, checking whether its class is Parcelable or Serializable.
 * fromBundle reads the same keys back. It throws if either key is missing or holds null, so the
 * two methods must keep the key names in step.
 */
package com.selrabex.register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selrabex.models.register.CountryCodeInfo
import java.io.Serializable

data class CodeValidationFragmentArgs(
    val phoneNumber: String,
    val countryCodeInfo: CountryCodeInfo
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        // Parcelable is tested first, so a CountryCodeInfo that implements both interfaces is
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CountryCodeInfo::class.java)) {
            result.putParcelable("countryCodeInfo", this.countryCodeInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CountryCodeInfo::class.java)) {
            result.putSerializable("countryCodeInfo", this.countryCodeInfo as Serializable)
        } else {
            throw UnsupportedOperationException(CountryCodeInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CodeValidationFragmentArgs {
            // Setting the class loader before any read lets the bundle unmarshal CountryCodeInfo
            // with the app's own classes rather than the framework's.
            bundle.classLoader = CodeValidationFragmentArgs::class.java.classLoader
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val __countryCodeInfo : CountryCodeInfo?
            if (bundle.containsKey("countryCodeInfo")) {
                if (Parcelable::class.java.isAssignableFrom(CountryCodeInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(CountryCodeInfo::class.java)) {
                    // bundle.get returns the value in whichever form toBundle stored it, so this
                    // single cast covers both the Parcelable and the Serializable path.
                    __countryCodeInfo = bundle.get("countryCodeInfo") as CountryCodeInfo?
                    if (__countryCodeInfo == null) {
                        throw IllegalArgumentException("Argument \"countryCodeInfo\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CountryCodeInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countryCodeInfo\" is missing and does not have an android:defaultValue")
            }
            return CodeValidationFragmentArgs(__phoneNumber, __countryCodeInfo)
        }
    }
}
