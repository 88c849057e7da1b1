/*
 * Fetches speed-management info for a scooter code and exposes the outcome as LiveData that moves
 * from loading to success or error. The interactor's stream runs on the io scheduler and is
 * observed on the main thread. The subscription is stored so onCleared can dispose it.
 */
package com.selrabex.speedmanagement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.selrabex.domain.speedmanagement.SpeedManagementInteractor
import com.selrabex.models.speedmanagement.SpeedManagementResponse
import com.selrabex.viewmodel.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException

class AskRidesViewModel @Inject constructor(private val speedManagementInteractor: SpeedManagementInteractor) :
    ViewModel() {
    private var speedManagementDisposable: Disposable? = null

    fun getSpeedManagementInfo(scooterCode: String): LiveData<Resource<SpeedManagementResponse>> {
        // Each call builds and returns its own LiveData instance.
        val speedManagementLiveData = MediatorLiveData<Resource<SpeedManagementResponse>>()
        // Loading is posted before the request is subscribed, so observers see it first.
        speedManagementLiveData.postValue(Resource.loading())
        // Only the latest subscription is held here, and that is the one disposed in onCleared.
        speedManagementDisposable = speedManagementInteractor.getSpeedManagementInfo(scooterCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { speedManagementResponse ->
                    if(speedManagementResponse != null)
                        // A null response is reported as an error with no message.
                        speedManagementLiveData.postValue(Resource.success(speedManagementResponse))
                    else
                    speedManagementLiveData.postValue(Resource.error())
                },
                {
                    // HTTP errors carry the server's error body as the message
                    if (it is HttpException) {
                        val errorBody = it.response().errorBody()
                        // If the error body is missing, the message is an empty string.
                        speedManagementLiveData.postValue(Resource.error(errorBody?.string() ?: ""))
                    } else {
                        // Failures that are not HTTP errors, such as network errors, post an error
                        // with no message.
                        speedManagementLiveData.postValue(Resource.error())
                    }

                })
        return speedManagementLiveData
    }

    override fun onCleared() {
        super.onCleared()
        speedManagementDisposable?.dispose()
    }

}
