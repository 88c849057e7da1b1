/*
 * Resolves a free-text search into coordinates and publishes the points of interest near them as a
 * Resource for the UI. Each search first runs the geocoding request on the IO scheduler. Its
 * main-thread callback then starts the points-of-interest lookup, using a radius read from remote
 * config. Both subscriptions are kept in fields so that a new search or onCleared can cancel them.
 */
package com.selrabex.parking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.caldador.application.extensions.pointsOfInterestRadius

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrabex.domain.geocoding.GeocodingInteractor
import com.selrabex.domain.poi.PointOfInterestInteractor
import com.selrabex.models.poi.PointOfInterest
import com.selrabex.viewmodel.Resource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class WhereToParkViewModel @Inject constructor(
    private val pointOfInterestInteractor: PointOfInterestInteractor,
    private val geocodingInteractor: GeocodingInteractor,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : ViewModel() {

    private val _closestPointsOfInterestLiveData = MutableLiveData<Resource<List<PointOfInterest>>>()
    val closestPointsOfInterestLiveData: LiveData<Resource<List<PointOfInterest>>> = _closestPointsOfInterestLiveData

    private var geocodeDisposable: Disposable? = null
    private var closestPoiDisposable: Disposable? = null

    fun getClosestPointOfInterest(searchTerm: String) {
        // Cancelling both in-flight requests before starting keeps a slower, older search from
        // posting its result over a newer one.
        geocodeDisposable?.dispose()
        closestPoiDisposable?.dispose()
        this.geocodeDisposable = geocodingInteractor.geocode(searchTerm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ geocodeResults ->
                val latitude = geocodeResults.first().first
                val longitude = geocodeResults.first().second
                val radius = firebaseRemoteConfig.pointsOfInterestRadius()
                // This inner stream sets no scheduler, so its results go through postValue, which
                // may be called from any thread.
                this.closestPoiDisposable = pointOfInterestInteractor.getClosestPointOfInterest(latitude, longitude, radius)
                    .subscribe({ pointsOfInterest ->
                        _closestPointsOfInterestLiveData.postValue(Resource.success(pointsOfInterest))
                    }, {
                        _closestPointsOfInterestLiveData.postValue(Resource.error())
                    })
            }, {
                _closestPointsOfInterestLiveData.postValue(Resource.error())
                it.printStackTrace()
            })
    }

    override fun onCleared() {
        super.onCleared()
        geocodeDisposable?.dispose()
        closestPoiDisposable?.dispose()
    }
}
