/*
 * Loads the current balance through WalletInteractor and exposes it as a Resource stream of
 * loading, success or error. Only the read-only LiveData is public; the view calls
 * getCurrentBalance, and the pending subscription is disposed on a new call or when the ViewModel
 * is cleared.
 */
package com.selrabex.pay.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.crashlytics.android.Crashlytics
import com.selrabex.domain.pay.WalletInteractor
import com.selrabex.models.pay.wallet.CurrentBalance
import com.selrabex.viewmodel.Resource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class WalletHomeViewModel @Inject constructor(
    private val walletInteractor: WalletInteractor
) : ViewModel() {

    private var currentBalanceDisposable: Disposable? = null

    private val _currentBalanceLiveData = MutableLiveData<Resource<CurrentBalance>>()
    val currentBalanceLiveData: LiveData<Resource<CurrentBalance>>
        get() = _currentBalanceLiveData

    fun getCurrentBalance() {
        _currentBalanceLiveData.postValue(Resource.loading())
        // Disposing the previous request keeps an older, slower response from overwriting a newer
        // one.
        currentBalanceDisposable?.dispose()
        currentBalanceDisposable =
            walletInteractor.getCurrentBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pixKey ->
                    _currentBalanceLiveData.postValue(Resource.success(pixKey))
                }, { error ->
                    Crashlytics.logException(error)
                    // The failure is logged to Crashlytics, but the emitted error Resource carries
                    // no details.
                    _currentBalanceLiveData.postValue(Resource.error())
                })
    }

    override fun onCleared() {
        super.onCleared()
        currentBalanceDisposable?.dispose()
    }
}
