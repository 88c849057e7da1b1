/*
 * Loads the coupon list through the interactor on an IO thread and publishes its progress as
 * Resource states through read-only LiveData. Each getCoupons call posts loading first, then
 * either success with the list or error. The subscription is kept so that onCleared can dispose it
 * when the ViewModel goes away.
 */
package br.com.caldador.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selrabex.domain.coupons.CouponsInteractor
import com.selrabex.models.coupons.Coupon
import com.selrabex.viewmodel.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CouponsViewModel @Inject constructor(
    private val couponsInteractor: CouponsInteractor
) : ViewModel() {

    /**
     * Holds the most recent subscription, which onCleared disposes.
     */
    private var couponsDisposable : Disposable? = null
    private val _couponsLiveData: MutableLiveData<Resource<List<Coupon>>> = MutableLiveData()
    val couponsLiveData: LiveData<Resource<List<Coupon>>> get() = _couponsLiveData

    fun getCoupons() {
        _couponsLiveData.postValue(Resource.loading())
        couponsDisposable = couponsInteractor.getCoupons()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _couponsLiveData.postValue(Resource.success(it))
            },{
                _couponsLiveData.postValue(Resource.error())
                it.printStackTrace()
            })
    }

    override fun onCleared() {
        super.onCleared()
        couponsDisposable?.dispose()
    }
}
