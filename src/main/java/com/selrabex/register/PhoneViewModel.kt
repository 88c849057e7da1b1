/*
 * Lets the phone-registration screen request a verification code and pick a default country code,
 * each call returning its own LiveData that the caller observes. Both methods run an interactor
 * stream on the IO scheduler, deliver on the main thread, and post results into a fresh
 * MediatorLiveData. Every subscription goes into a shared CompositeDisposable, so onCleared stops
 * any request still in flight.
 */
package com.selrabex.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.selrabex.domain.register.RegisterInteractor
import com.selrabex.models.register.CountryCodeInfo
import com.selrabex.models.register.PhoneValidationResponse
import com.selrabex.models.register.VerificationMethod
import com.selrabex.viewmodel.Resource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject

import retrofit2.HttpException

class PhoneViewModel @Inject constructor(
  private val registerInteractor: RegisterInteractor
) : ViewModel() {

  /**
   * Shared by both requests; every subscription is also kept in disposables for onCleared.
   */
  private var phoneValidationDisposable: Disposable? = null

  /**
   * Holds every subscription from both methods; disposing it in onCleared covers requests whose
   * handle in phoneValidationDisposable has since been overwritten.
   */
  private val disposables = CompositeDisposable()

  fun requestVerificationCode(
    countryCode: String,
    phone: String,
    verificationMethod: VerificationMethod
  ): LiveData<Resource<PhoneValidationResponse>> {
    val data = MediatorLiveData<Resource<PhoneValidationResponse>>()
    // The caller sees loading first; one success or error follows once the stream emits or fails.
    data.postValue(Resource.loading())

    // The server gets the enum constant's name in lower case, converted with the device's default
    // locale.
    val method = verificationMethod.name.toLowerCase()

    phoneValidationDisposable = registerInteractor.requestVerificationCode(
      phoneNumber = phone,
      countryCode = countryCode,
      verificationMethod = method
    )
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // A null emission posts nothing, so the LiveData stays in loading.
        it?.let {
          if (it.success) {
            data.postValue(Resource.success(it))
          } else {
            // A response with success false becomes an error carrying the server message, or an
            // empty string when the message is null.
            data.postValue(Resource.error((it.message) ?: ""))
          }
        }
      }, {
        // For HTTP failures the raw error body text becomes the error message, and an absent body
        // gives an empty string.
        if (it is HttpException) {
          data.postValue(Resource.error((it.response().errorBody()?.string()) ?: ""))
        } else {
          // Any other failure, such as a network exception, posts an error without a message
          // argument.
          data.postValue(Resource.error())
        }
      }).also { disposables.add(it) }

    return data
  }

  fun findDefaultCountryCode(): LiveData<CountryCodeInfo> {
    val data = MediatorLiveData<CountryCodeInfo>()

    // The device locale's region code, for example "BR", is the key looked up among the loaded
    // country codes.
    val countryCode = Locale.getDefault().country

    // On failure the stack trace is printed and nothing is posted, so observers never get a value.
    phoneValidationDisposable = registerInteractor.getCountryCodes()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // If codes repeat, the last entry wins. An empty list posts null.
        data.postValue(it.map { countryInfo ->
          countryInfo.code to countryInfo
        }.toMap().run { get(countryCode) ?: values.firstOrNull() })
      }, Throwable::printStackTrace).also { disposables.add(it) }

    return data
  }

  /**
   * Disposing the composite also stops the subscription held in phoneValidationDisposable, because
   * every subscription is added to it.
   */
  override fun onCleared() {
    super.onCleared()
    phoneValidationDisposable?.dispose()
    disposables.dispose()
  }

}
