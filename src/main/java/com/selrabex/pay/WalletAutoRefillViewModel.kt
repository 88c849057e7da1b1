/*
 * Decides once per user whether the wallet auto-refill feature is on, and separately loads the
 * current wallet balance. checkAutoRefillExperimentStatus reads two persisted flags, and if setup
 * is still needed it asks the server for the user's group. When the server says the user is
 * outside the experiment, a group from remote config is used instead and may be reported back to
 * the server. The result is stored in UserPreferences and read later through
 * isWalletAutoRefillExperimentEnabled, and each finished path posts success(true) so the screen
 * can continue.
 */
package com.selrabex.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.caldador.application.extensions.getAutoRefillExperimentGroup

import com.crashlytics.android.Crashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrabex.domain.pay.WalletInteractor
import com.selrabex.domain.preferences.UserPreferences
import com.selrabex.models.pay.wallet.CurrentBalance
import com.selrabex.viewmodel.Resource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class WalletAutoRefillViewModel @Inject constructor(
    private val walletInteractor: WalletInteractor,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val userPreferences: UserPreferences
) : ViewModel() {

    private val _autoRefillExperimentConfiguredLiveData = MutableLiveData<Resource<Boolean>>()
    private val _currentBalanceLiveData = MutableLiveData<Resource<CurrentBalance>>()

    /**
     * This carries only a completion signal: every path that posts to it posts success(true), even
     * after a failure.
     */
    val autoRefillExperimentConfigStatusLiveData: LiveData<Resource<Boolean>> = _autoRefillExperimentConfiguredLiveData

    private var autoRefillExperimentDisposable: Disposable? = null
    private var notifyAutoRefillExperimentDisposable: Disposable? = null
    private var notifyGroupBExperimentEnabledDisposable: Disposable? = null
    private var currentBalanceDisposable: Disposable? = null

    /**
     * Reads only the persisted flag written by the configuration paths below and starts no
     * request.
     */
    fun isWalletAutoRefillExperimentEnabled(): Boolean {
        return userPreferences.isUserPartOfWalletAutoRefillExperiment()
    }

    /**
     * Example: with configured true and reconfigured false, the server check runs again with
     * isReconfiguration true; once it succeeds both flags are set, so the next call posts
     * success(true) at once without any request.
     */
    fun checkAutoRefillExperimentStatus() {
        if (userPreferences.isAutoRefillExperimentConfigured()) {
            if (userPreferences.isAutoRefillExperimentReconfigured()) {
                _autoRefillExperimentConfiguredLiveData.postValue(Resource.success(true))
            } else {
                configureWalletAutoRefillExperiment(isReconfiguration = true)
            }
        } else {
            configureWalletAutoRefillExperiment(isReconfiguration = false)
        }
    }

    private fun configureWalletAutoRefillExperiment(isReconfiguration: Boolean) {
        // No schedulers are set here, so callbacks run on whatever thread the interactor emits on,
        // which is why results go through postValue.
        this.autoRefillExperimentDisposable = walletInteractor
            .isUserInWalletAutoRefillExperiment()
            .subscribe({ walletAutoRefillExperiment ->
                when (walletAutoRefillExperiment.group) {
                    PAY_WALLET_AUTO_REFILL_EXPERIMENT_GROUP_NOT_IN_EXPERIMENT -> {
                        // The server has no group for this user, so the remote config group
                        // decides, and a group of A or B is reported back to the server.
                        val groupNameFromRemoteConfig = firebaseRemoteConfig.getAutoRefillExperimentGroup()
                        when (groupNameFromRemoteConfig) {
                            PAY_WALLET_AUTO_REFILL_EXPERIMENT_GROUP_B -> {
                                // The configured flags are not written here;
                                // informServerAboutUserGroupInAutoRefillExperiment writes them
                                // only after the server accepts the group.
                                this.userPreferences.putUserIsPartOfWalletAutoRefillExperiment(false)
                                informServerAboutUserGroupInAutoRefillExperiment(
                                    groupName = PAY_WALLET_AUTO_REFILL_EXPERIMENT_GROUP_B,
                                    isReconfiguration = isReconfiguration
                                )
                            }
                            PAY_WALLET_AUTO_REFILL_EXPERIMENT_GROUP_A -> {
                                this.userPreferences.putUserIsPartOfWalletAutoRefillExperiment(true)
                                informServerAboutUserGroupInAutoRefillExperiment(
                                    groupName = PAY_WALLET_AUTO_REFILL_EXPERIMENT_GROUP_A,
                                    isReconfiguration = isReconfiguration
                                )
                            }
                            "" -> {
                                // An empty remote value keeps auto-refill off and finishes setup
                                // locally without telling the server; any remote value other than
                                // A, B or empty matches no branch, so nothing is written or
                                // posted.
                                this.userPreferences.putUserIsPartOfWalletAutoRefillExperiment(false)
                                this.userPreferences.putAutoRefillExperimentConfigured()

                                if (isReconfiguration) {
                                    this.userPreferences.putAutoRefillExperimentReconfigured()
                                }

                                this._autoRefillExperimentConfiguredLiveData.postValue(Resource.success(true))
                            }
                        }
                    }
                    // A server group name other than the four handled here matches no branch,
                    // which leaves the flags unchanged and posts nothing.
                    PAY_WALLET_AUTO_REFILL_EXPERIMENT_GROUP_A,
                    PAY_WALLET_AUTO_REFILL_EXPERIMENT_GROUP_C -> {
                        // A & C -> Uses Auto-Refill
                        this.userPreferences.putUserIsPartOfWalletAutoRefillExperiment(true)
                        this.userPreferences.putAutoRefillExperimentConfigured()

                        if (isReconfiguration) {
                            this.userPreferences.putAutoRefillExperimentReconfigured()
                        }

                        this._autoRefillExperimentConfiguredLiveData.postValue(Resource.success(true))
                    }
                    PAY_WALLET_AUTO_REFILL_EXPERIMENT_GROUP_B -> {
                        // B -> Doesn't use Auto-Refill
                        this.userPreferences.putUserIsPartOfWalletAutoRefillExperiment(false)
                        this.userPreferences.putAutoRefillExperimentConfigured()

                        if (isReconfiguration) {
                            this.userPreferences.putAutoRefillExperimentReconfigured()
                        }

                        this._autoRefillExperimentConfiguredLiveData.postValue(Resource.success(true))
                    }
                }
            },
            {
                // The flags stay unwritten on failure, so the next checkAutoRefillExperimentStatus
                // call retries configuration, while observers still get success(true).
                Crashlytics.logException(it)
                this._autoRefillExperimentConfiguredLiveData.postValue(Resource.success(true))
            }
        )
    }

    /**
     * On failure the error is logged and success(true) is posted so observers get a value, but no
     * flags are written.
     */
    private fun informServerAboutUserGroupInAutoRefillExperiment(groupName: String, isReconfiguration: Boolean) {
        this.notifyAutoRefillExperimentDisposable = this.walletInteractor.informServerAboutUserGroupInAutoRefillExperiment(groupName)
            .subscribe({
                // On success the configured flag is written, plus the reconfigured flag during a
                // reconfiguration, so later status checks skip the request.
                this._autoRefillExperimentConfiguredLiveData.postValue(Resource.success(true))

                this.userPreferences.putAutoRefillExperimentConfigured()

                if (isReconfiguration) {
                    this.userPreferences.putAutoRefillExperimentReconfigured()
                }
            }, {
                Crashlytics.logException(it)
                this._autoRefillExperimentConfiguredLiveData.postValue(Resource.success(true))
            })
    }

    val currentBalanceLiveData: LiveData<Resource<CurrentBalance>> = _currentBalanceLiveData

    fun getCurrentBalance() {
        // Loading is posted first, then any earlier request is cancelled so only the latest
        // balance result reaches observers.
        this._currentBalanceLiveData.postValue(Resource.loading())
        this.currentBalanceDisposable?.dispose()
        this.currentBalanceDisposable = this.walletInteractor.getCurrentBalance()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ currentBalanceResult ->
                this._currentBalanceLiveData.postValue(Resource.success(currentBalanceResult))
            }, {
                this._currentBalanceLiveData.postValue(Resource.error())
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing every subscription stops callbacks from posting values or writing preferences
        // after the ViewModel is gone.
        autoRefillExperimentDisposable?.dispose()
        notifyAutoRefillExperimentDisposable?.dispose()
        notifyGroupBExperimentEnabledDisposable?.dispose()
        currentBalanceDisposable?.dispose()
    }
}
