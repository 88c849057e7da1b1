/*
 * Sends a coupon code to the interactor for redemption and reports the outcome as a
 * Resource<Boolean> through read-only LiveData. The work runs on an IO thread, and results are
 * handled on the main thread. Loading is posted first, then success or error. The subscription is
 * stored so that onCleared can dispose it.
 */
package br.com.caldador.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selrabex.domain.coupons.CouponsInteractor
import com.selrabex.viewmodel.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RedeemCouponViewModel @Inject constructor(
    private val couponsInteractor: CouponsInteractor
) : ViewModel() {

    private var redeemCouponDisposable : Disposable? = null
    private val _redeemCouponLiveData: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    val redeemCouponLiveData: LiveData<Resource<Boolean>> get() = _redeemCouponLiveData

    fun redeemCoupon(couponCode: String){
        _redeemCouponLiveData.postValue(Resource.loading())
        redeemCouponDisposable = couponsInteractor.redeemCoupon(couponCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The redeem result counts as success only when it equals 200. A null or any other
                // value, such as 404, is posted as an error, and success carries no data.
                if(it == null || it != 200)
                    _redeemCouponLiveData.postValue(Resource.error())
                else
                    _redeemCouponLiveData.postValue(Resource.success())
            },{
                _redeemCouponLiveData.postValue(Resource.error())
                it.printStackTrace()
            })
    }

    override fun onCleared() {
        super.onCleared()
        redeemCouponDisposable?.dispose()
    }
}
