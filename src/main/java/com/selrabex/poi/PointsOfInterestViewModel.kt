/*
 * Loads points of interest around the device's last known location when the map zoom first reaches
 * 14 or climbs back up to it, and exposes the result through LiveData as a Resource. Each zoom
 * change goes through the public getClosestPointOfInterest(zoomLevel), which compares the new zoom
 * with the last one it stored. The private overload then reposts any list already held, or queries
 * the interactor with a radius taken from remote config. The latest subscription is disposed in
 * onCleared.
 */
package com.selrabex.poi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.caldador.application.extensions.pointsOfInterestRadius
import br.com.caldador.repository.UsersRepository
import br.com.caldador.service.tasks.LocationServiceTask
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrabex.domain.poi.PointOfInterestInteractor
import com.selrabex.models.poi.PointOfInterest
import com.selrabex.viewmodel.Resource
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class PointsOfInterestViewModel @Inject constructor(
    private val pointOfInterestInteractor: PointOfInterestInteractor,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val locationServiceTask: LocationServiceTask,
    usersRepository: UsersRepository
) : ViewModel() {

    private var closestPoiDisposable: Disposable? = null
    private val _closestPointsOfInterestLiveData = MutableLiveData<Resource<List<PointOfInterest>>>()
    fun getClosestPointsOfInterestLiveData(): LiveData<Resource<List<PointOfInterest>>> = _closestPointsOfInterestLiveData
    private var lastZoom: Float? = null

    /**
     * A load starts only when the zoom crosses upward to 14 or more. For example, 12 then 15
     * loads, 15 then 16 does not, and a first call at 14 loads.
     */
    fun getClosestPointOfInterest(zoomLevel: Float) {

        lastZoom?.let {
            if (zoomLevel >= 14f && it < 14f) {
                getClosestPointOfInterest()
            }
        } ?: run {
            if (zoomLevel >= 14f) {
                getClosestPointOfInterest()
            }
        }

        // This is updated after the check, so the next call compares against this zoom.
        lastZoom = zoomLevel
    }

    private fun getClosestPointOfInterest() {

        val data = _closestPointsOfInterestLiveData.value?.data

        // When the LiveData already holds a list, it is reposted without a new query.
        if (data == null) {

            val defaultRadius = firebaseRemoteConfig.pointsOfInterestRadius()
            val latitude = locationServiceTask.getLastKnownLocation()?.latitude
            val longitude = locationServiceTask.getLastKnownLocation()?.longitude

            // If there is no last known location, nothing is queried or posted.
            if (latitude != null && longitude != null)
                // Only the newest subscription is kept for disposal in onCleared.
                closestPoiDisposable = pointOfInterestInteractor.getClosestPointOfInterest(latitude, longitude, defaultRadius)
                    .subscribe({ result -> _closestPointsOfInterestLiveData.postValue(Resource.success(result)) },
                        { error ->
                            _closestPointsOfInterestLiveData.postValue(Resource.error())
                            error.printStackTrace()
                        })

        } else
            _closestPointsOfInterestLiveData.postValue(Resource.success(data))
    }

    override fun onCleared() {
        super.onCleared()
        closestPoiDisposable?.dispose()
    }
}
