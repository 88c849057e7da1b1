/*
 * Runs two phone-verification calls, one to check a code and one to request a new code, and
 * reports each as a stream of Resource values. Each call builds a fresh LiveData that first holds
 * a loading state and then one success or error value. The interactor's work runs on the IO
 * scheduler and results are observed on the main thread. Every subscription also goes into a
 * CompositeDisposable, so clearing the view model stops any request still in flight.
 */
package com.selrabex.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.selrabex.domain.register.RegisterInteractor
import com.selrabex.models.register.PhoneValidationResponse
import com.selrabex.models.register.VerificationMethod
import com.selrabex.viewmodel.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import javax.inject.Inject

class CodeValidationViewModel @Inject constructor(
    private val registerInteractor: RegisterInteractor
) : ViewModel() {

    /**
     * Both request methods assign to this field, so it holds only the latest subscription.
     * Every subscription is also kept in disposables, which onCleared disposes.
     */
    private var codeValidationDisposable: Disposable? = null

    private val disposables = CompositeDisposable()

    fun validateCode(code: String): LiveData<Resource<PhoneValidationResponse>> {
        val resultLiveData = MediatorLiveData<Resource<PhoneValidationResponse>>()
        // postValue queues the loading state for the main thread, and values posted later arrive
        // after it in order, so an observer that attaches after this method returns still sees
        // loading before the outcome.
        resultLiveData.postValue(Resource.loading<PhoneValidationResponse>())

        codeValidationDisposable = registerInteractor.validateVerificationCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ phoneValidationResponse ->
                    if (phoneValidationResponse.success) {
                        // A response whose success flag is false becomes an error carrying its
                        // message, or empty text when message is null.
                        resultLiveData.postValue(
                                Resource.success<PhoneValidationResponse>(phoneValidationResponse)
                        )
                    } else {
                        resultLiveData.postValue(Resource.error<PhoneValidationResponse>(phoneValidationResponse.message ?: ""))
                    }
                }, { throwable ->
                    if (throwable is HttpException) {
                        // For HTTP failures the raw error body text becomes the error message, or
                        // empty text when there is no body; string() reads the body, so it can be
                        // read only once.
                        val value = throwable.response().errorBody()?.string() ?: ""
                        resultLiveData.postValue(Resource.error<PhoneValidationResponse>(value))
                    } else {
                        // Any other failure, such as a network error, gives an error with no
                        // message.
                        resultLiveData.postValue(Resource.error<PhoneValidationResponse>())
                    }
                })
        // Adding each subscription here keeps earlier ones cancellable after the field is
        // overwritten by a later call.
        codeValidationDisposable?.let { disposables.add(it) }
        return resultLiveData
    }

    fun requestVerificationCode(countryCode: String,
                                phone: String,
                                verificationMethod: VerificationMethod): LiveData<Resource<PhoneValidationResponse>> {
        val resultLiveData = MediatorLiveData<Resource<PhoneValidationResponse>>()
        resultLiveData.postValue(Resource.loading<PhoneValidationResponse>())

        // The interactor takes the phone first and then the country code, the reverse of this
        // method's parameter order. The verification method is sent as its enum constant name in
        // lower case.
        codeValidationDisposable = registerInteractor.requestVerificationCode(phone,
                countryCode, verificationMethod.name.toLowerCase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ phoneValidationResponse ->
                    if (phoneValidationResponse.success) {
                        resultLiveData.postValue(
                                Resource.success<PhoneValidationResponse>(phoneValidationResponse)
                        )
                    } else {
                        resultLiveData.postValue(Resource.error<PhoneValidationResponse>(phoneValidationResponse.message ?: ""))
                    }
                }, { throwable ->
                    if (throwable is HttpException) {
                        val value = throwable.response().errorBody()?.string() ?: ""
                        resultLiveData.postValue(Resource.error<PhoneValidationResponse>(value))
                    } else {
                        resultLiveData.postValue(Resource.error<PhoneValidationResponse>())
                    }
                })
        codeValidationDisposable?.let { disposables.add(it) }
        return resultLiveData
    }

    override fun onCleared() {
        super.onCleared()
        codeValidationDisposable?.dispose()
        // dispose, unlike clear, also disposes at once any subscription added to the composite
        // later.
        disposables.dispose()
    }
}
