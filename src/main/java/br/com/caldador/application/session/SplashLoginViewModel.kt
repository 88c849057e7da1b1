/*
 * Runs the Google sign-in login against the auth backend and publishes its progress to observers
 * as loading, success or error resources. The request runs on the IO scheduler and its result is
 * handled on the main thread. On success the login is logged to analytics, the user is stored
 * locally and the API token is handed to the users service before success is posted. The
 * subscription is kept so it can be disposed when the view model is cleared.
 */
package br.com.caldador.application.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.caldador.application.utils.AppMetadata
import br.com.caldador.model.User
import br.com.caldador.repository.UsersRepository
import br.com.caldador.service.UsersService
import br.com.caldador.service.analytics.Analytics
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrabex.domain.auth.AuthInteractor
import com.selrabex.domain.preferences.UserPreferences
import com.selrabex.models.auth.AuthResponse
import com.selrabex.viewmodel.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SplashLoginViewModel @Inject constructor(
        private val authInteractor: AuthInteractor,
        private val usersService: UsersService,
        private val userPreferences: UserPreferences,
        private val usersRepository: UsersRepository,
        private val analytics: Analytics,
        private val firebaseRemoteConfig: FirebaseRemoteConfig) : ViewModel() {

    private val _loginLiveData = MutableLiveData<Resource<AuthResponse>>()
    val loginLiveData: LiveData<Resource<AuthResponse>>
        get() = _loginLiveData

    private var loginDisposable: Disposable? = null

    /**
     * Loading is posted before anything else; when the account carries no ID token, no request is
     * made and loginDisposable is set to null.
     */
    fun login(googleSignInAccount: GoogleSignInAccount, firebaseToken: String, referralCode: String?) {
        val grinToken = userPreferences.grinToken()
        val idToken = googleSignInAccount.idToken
        _loginLiveData.postValue(Resource.loading())
        loginDisposable = idToken?.let {
            authInteractor.login(
                    grinToken,
                    it,
                    AppMetadata.brand,
                    firebaseToken,
                    referralCode
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ authResponse ->
                        analytics.logSuccessLogin()
                        analytics.logAccountCreated()

                        User.fromGoogleAccountAndAuthResponse(googleSignInAccount, authResponse).let {
                            usersRepository.createOrUpdate(it)
                        }

                        // The token is set before success is posted, so observers reacting to
                        // success find the service already configured.
                        usersService.setApiToken(authResponse.apiToken)
                        _loginLiveData.postValue(Resource.success(authResponse))
                    }, { throwable ->
                        _loginLiveData.postValue(Resource.error())
                        throwable.printStackTrace()
                    })
        }
    }

    override fun onCleared() {
        super.onCleared()
        loginDisposable?.dispose()
    }
}
