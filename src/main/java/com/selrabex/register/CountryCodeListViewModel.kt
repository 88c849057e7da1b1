/*
 * Loads the country dial-code list and exposes its state through LiveData. getCountries first
 * posts loading, then success with the list or an error. The interactor call runs on the IO
 * scheduler and results are observed on the main thread. The subscription is kept so that
 * onCleared can dispose it.
 */
package com.selrabex.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selrabex.domain.register.RegisterInteractor
import com.selrabex.models.register.CountryCodeInfo
import com.selrabex.viewmodel.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CountryCodeListViewModel @Inject constructor(private val registerInteractor: RegisterInteractor) : ViewModel() {

    private var countryCodeListDisposable: Disposable? = null

    private val _countriesLiveData = MutableLiveData<Resource<List<CountryCodeInfo>>>()
    val countriesLiveData: LiveData<Resource<List<CountryCodeInfo>>>
        get() = _countriesLiveData


    fun getCountries() {
        _countriesLiveData.postValue(Resource.loading())
        countryCodeListDisposable = registerInteractor.getCountryCodes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({

               _countriesLiveData.postValue(Resource.success(it))
            }, {
                // On failure observers get an error state with no data, and the throwable is only
                // printed.
                _countriesLiveData.postValue(Resource.error())
                it.printStackTrace()
            })
    }

    override fun onCleared() {
        super.onCleared()
        countryCodeListDisposable?.dispose()
    }
}
