/*
 * Sends the normal-speed request through the interactor and reports its progress as Resource
 * values in a LiveData. The call runs on the io scheduler and delivers results on the main thread.
 * The subscription is kept so that it can be disposed when the view model is cleared.
 */
package com.selrabex.speedmanagement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.selrabex.domain.speedmanagement.SpeedManagementInteractor
import com.selrabex.models.auth.UserProfileResponse
import com.selrabex.viewmodel.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException

class RidesResponseViewModel @Inject constructor(
  private val speedManagementInteractor: SpeedManagementInteractor
) : ViewModel() {

  /**
   * Holds only the latest subscription, so a repeated setNormalSpeed call replaces it and
   * onCleared disposes only that one.
   */
  private var speedManagementDisposable: Disposable? = null

  fun setNormalSpeed(): LiveData<Resource<UserProfileResponse>> =
    MediatorLiveData<Resource<UserProfileResponse>>().apply {
      // Loading is posted first, so an observer sees it before success or error.
      postValue(Resource.loading())
      speedManagementDisposable =
        speedManagementInteractor
          .setNormalSpeed(true)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            { postValue(Resource.success(it)) },
            {
              // For an HTTP failure, the error body text becomes the message, or an empty string
              // if there is no body. Any other throwable gives an error Resource with no argument.
              if (it is HttpException)
                postValue(Resource.error(it.response()
                  .errorBody()
                  ?.string() ?: ""))
              else postValue(Resource.error())
            }
          )
    }

  override fun onCleared() {
    super.onCleared()
    speedManagementDisposable?.dispose()
  }
}
