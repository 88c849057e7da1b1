/*
 * Holds wallet pin state and runs two wallet requests: registering a new pin and exchanging a pin
 * for a JWT. Each request reads the user id from the stored API token, subscribes on the IO
 * scheduler and observes on the main thread. Each reports its result through its own LiveData as a
 * Resource. Every subscription is added to a composite that onCleared disposes, so in-flight
 * requests stop when the view model is cleared.
 */
package com.selrabex.pay.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.caldador.repository.UsersRepository

import com.crashlytics.android.Crashlytics
import com.selrabex.domain.pay.WalletInteractor
import com.selrabex.models.pay.jwt.CreateJwtResponse
import com.selrabex.models.pay.wallet.CurrentBalance
import com.selrabex.viewmodel.Resource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class WalletPinViewModel @Inject constructor(
  private val walletInteractor: WalletInteractor,
  private val usersRepository: UsersRepository
) : ViewModel() {

  private val _pinLiveData = MutableLiveData<Resource<String>>()
  val pinLiveData: LiveData<Resource<String>>
    get() = _pinLiveData

  private val _createPinLiveData = MutableLiveData<Resource<CurrentBalance>>()
  val createPinLiveData: LiveData<Resource<CurrentBalance>>
    get() = _createPinLiveData

  private val _tokenLiveData = MutableLiveData<Resource<CreateJwtResponse>>()
  val tokenLiveData: LiveData<Resource<CreateJwtResponse>>
    get() = _tokenLiveData

  /**
   * Both requests store their most recent subscription here; every subscription is also tracked in
   * [disposables], which onCleared disposes.
   */
  private var currentBalanceDisposable: Disposable? = null

  private val disposables = CompositeDisposable()

  fun setUserPin(pin: String) {
    // Assigning value is synchronous and requires the main thread. WalletPinSetFragment reacts to
    // it by requesting a token.
    _pinLiveData.value = Resource.success(pin)
  }

  fun createUserPin(pin: String) {
    _createPinLiveData.postValue(Resource.loading())
    // Without a stored API token or user id, no request starts and the loading state posted above
    // stays the last value.
    usersRepository.getApiToken()?.also { apiToken ->
      apiToken.userId?.also { userId ->
        currentBalanceDisposable = walletInteractor.createPin(userId, pin)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            _createPinLiveData.postValue(Resource.success())
          }, {
            Crashlytics.logException(it)
            // Failures are logged and reported as an error without a message.
            _createPinLiveData.postValue(Resource.error())
          }).also { disposables.add(it) }
      }
    }
  }

  fun createToken(pin: String) {
    usersRepository.getApiToken()?.also { apiToken ->
      apiToken.userId?.also { userId ->
        currentBalanceDisposable = walletInteractor.createToken(userId, pin)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            _tokenLiveData.postValue(Resource.success(it))
          }, {
            Crashlytics.logException(it)
            // A throwable with a null message is logged but posts nothing, so observers keep the
            // previous token state.
            it.message?.also { error ->
              _tokenLiveData.postValue(Resource.error(error))
            }
          }).also { disposables.add(it) }
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    currentBalanceDisposable?.dispose()
    disposables.dispose()
  }
}
