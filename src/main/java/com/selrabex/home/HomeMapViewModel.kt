/*
 * Backs the home map screen with three independent background calls: a JWT fetch, a user-profile
 * refresh and a wallet last-session lookup. Each call keeps its subscription in its own field. The
 * JWT and last-session results go to LiveData through postValue, so they may arrive on any thread.
 * The profile result is written into UsersRepository and UserPreferences instead. The profile
 * refresh runs only while a preference flag is set.
 */
package com.selrabex.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.caldador.model.User
import br.com.caldador.model.enum_.CountryCode
import br.com.caldador.repository.UsersRepository
import br.com.caldador.service.analytics.Analytics

import com.crashlytics.android.Crashlytics
import com.selrabex.domain.auth.AuthInteractor
import com.selrabex.domain.jwt.JwtInteractor
import com.selrabex.domain.pay.WalletInteractor
import com.selrabex.domain.preferences.UserPreferences
import com.selrabex.models.jwt.JsonWebToken
import com.selrabex.viewmodel.Resource

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class HomeMapViewModel @Inject constructor(
    private val jwtInteractor: JwtInteractor,
    private val authInteractor: AuthInteractor,
    private val usersRepository: UsersRepository,
    private val userPreferences: UserPreferences,
    private val walletInteractor: WalletInteractor,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Each field holds the latest subscription of one call, and a new call replaces it.
     */
    private var jwtDisposable: Disposable? = null
    private var userProfileDisposable: Disposable? = null
    private var lastSessionDisposable: Disposable? = null

    private val _jwtLiveData: MutableLiveData<Resource<JsonWebToken>> = MutableLiveData()
    val jwtLiveData: LiveData<Resource<JsonWebToken>>
        get() = _jwtLiveData
    private val _growPayPinLiveData: MutableLiveData<Resource<Int>> = MutableLiveData()
    val growPayPinLiveData: LiveData<Resource<Int>>
        get() = _growPayPinLiveData

    /**
     * Disposes all subscriptions so results are not posted after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        jwtDisposable?.dispose()
        userProfileDisposable?.dispose()
        lastSessionDisposable?.dispose()
    }

    fun getUserProfile() {
        // Runs on every call whenever a stored API token has a user id, whatever the flag below
        // says.
        usersRepository.getApiToken()?.userId?.let { userId ->
            analytics.logSegmentIdentify(userId)
        }

        // Once this flag is set to false further down, later calls skip the network request.
        if (userPreferences.shouldIdentifyWithinSegmentSdk()) {
            userProfileDisposable =
                authInteractor.me()
                    .subscribe(
                        { resource ->
                            usersRepository.getCurrentUser()?.let { currentUser ->

                                val updatedUser = User.fromExistingUserAndUserProfileData(currentUser, resource)
                                // The fetched profile is merged into the stored user and saved. If
                                // no current user is stored, nothing is saved and the flag stays
                                // set, so the next call fetches again.
                                usersRepository.createOrUpdate(updatedUser)

                                usersRepository.getApiToken()?.userId?.let { userId ->
                                    analytics.logSegmentUser(userId)
                                }

                                userPreferences.putIdentifyUserWithinSegmentSdk(false)
                            }
                        },
                        { error ->
                            Crashlytics.logException(error)
                        })
        }
    }

    fun getJwt() {
        jwtDisposable = jwtInteractor.getJwt()
            .subscribe({ jwt ->
                _jwtLiveData.postValue(Resource.success(jwt))
            }, { error ->
                Crashlytics.logException(error)
                // Failures are logged and then posted as an error Resource with no payload.
                _jwtLiveData.postValue(Resource.error())
            })
    }

    fun lastSession() {
        // Requires a stored API token, because `!!` throws if there is none. The result is kept in
        // `lastSessionDisposable`, which `onCleared` disposes.
        lastSessionDisposable = walletInteractor.lastSession(usersRepository.getApiToken()!!.userId)
            .subscribe({ lastSessionId ->
                _growPayPinLiveData.postValue(Resource.success(lastSessionId))
            }, { _ ->
                _growPayPinLiveData.postValue(Resource.error())
            })
    }

    fun shouldCreateWalletPin(): Boolean {
        // Compares case-insensitively with the MX enum name. It returns false when no current user
        // or country is stored, because null never equals "mx".
        return usersRepository.getCurrentUser()?.country?.toLowerCase() == CountryCode.MX.name.toLowerCase()
    }
}
