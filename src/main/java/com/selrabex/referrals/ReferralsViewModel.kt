/*
 * Holds the referral screen's data as Resource states in LiveData. getReferralInfo loads the info
 * from the interactor on an io thread and posts LOADING followed by SUCCESS or ERROR.
 * getDynamicLink turns a full referral URL into a short Firebase Dynamic Link. It caches the
 * result in UserPreferences, keyed by that URL, so later calls skip the network. The activity
 * calls getDynamicLink only after the info succeeds. Only the info subscription is disposed in
 * onCleared.
 */
package com.selrabex.referrals

import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.caldador.application.utils.AppFlavor
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.selrabex.domain.preferences.UserPreferences
import com.selrabex.domain.referrals.ReferralsInteractor
import com.selrabex.models.referrals.ReferralInfo
import com.selrabex.viewmodel.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ReferralsViewModel @Inject constructor(
    private val referralsInteractor: ReferralsInteractor,
    private val userPreferences: UserPreferences
) : ViewModel() {

    /**
     * iOS bundle and App Store ids for the link's iOS parameters, one pair per flavor.
     */
    companion object {

        const val YELLOW_IOS_BUNDLE = "<ios-bundle-id-1>"
        const val YELLOW_IOS_APP_STORE_ID = "<ios-app-store-id-1>"

        const val GRIN_IOS_BUNDLE = "<ios-bundle-id-2>"
        const val GRIN_IOS_APP_STORE_ID = "<ios-app-store-id-2>"

    }

    private val _referralsLiveData = MutableLiveData<Resource<ReferralInfo>>()
    /**
     * Kept so onCleared can dispose the info request.
     */
    private var referralsDisposable: Disposable? = null
    private val _referralLinkLiveData = MutableLiveData<Resource<String>>()

    val referralsLiveData: LiveData<Resource<ReferralInfo>>
        get() = _referralsLiveData

    val referralLinkLiveData: LiveData<Resource<String>>
        get() = _referralLinkLiveData

    fun getReferralInfo() {
        with(_referralsLiveData) {
            // LOADING is posted before subscribing, so observers show progress while the request
            // runs.
            postValue(Resource.loading())
            referralsDisposable = referralsInteractor.getReferralInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { info ->
                        postValue(Resource.success(info))
                    },
                    { error ->
                        postValue(Resource.error())
                        // The error Resource carries no cause. The stack trace is only printed.
                        error.printStackTrace()
                    })
        }
    }

    fun getDynamicLink(referralLink: String) {
        // The cache key is the full long URL, so a different link base or code produces a new
        // short link.
        val storedShortDynamicLink: String? = userPreferences.getReferralDynamicLink(referralLink)
        Log.d("storedShortDynamicLink", "LINK: " + storedShortDynamicLink)

        // An empty cached value is treated like no entry and triggers regeneration.
        if (storedShortDynamicLink.isNullOrBlank()) {
            // Builds the long link locally. It embeds the referral URL with Android and iOS
            // parameters, and no network call happens here.
            val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(referralLink))
                .setDomainUriPrefix("http://l.referrals.example")
                .setAndroidParameters(
                    DynamicLink.AndroidParameters.Builder("<android-package-name>")
                        .build()
                )
                .setIosParameters(
                    DynamicLink.IosParameters.Builder(if ("yellow".equals(AppFlavor.GRIN.name, true)) GRIN_IOS_BUNDLE else YELLOW_IOS_BUNDLE)
                        .setAppStoreId(if ("yellow".equals(AppFlavor.GRIN.name, true)) GRIN_IOS_APP_STORE_ID else YELLOW_IOS_APP_STORE_ID)
                        .build()
                )
                .buildDynamicLink()

            // Shortening runs asynchronously through Firebase. On failure nothing is cached, so
            // the next call tries again.
            val shortLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(dynamicLink.uri)
                .buildShortDynamicLink()
                .addOnSuccessListener { shortLink ->
                    Log.d("DYNAMIC LINK", shortLink.previewLink.toString() + " SHORT:  " + shortLink.shortLink)
                    // Caching before posting means a repeat call with the same URL takes the
                    // cached branch.
                    userPreferences.putReferralDynamicLink(referralLink, shortLink.shortLink.toString())
                    _referralLinkLiveData.postValue(Resource.success(shortLink.shortLink.toString()))

                }.addOnFailureListener {
                    _referralLinkLiveData.postValue(Resource.error())
                    Log.e("DYNAMIC LINK ERROR", it.message.toString())
                }
        } else {
            // The cached path posts SUCCESS directly, without a LOADING state.
            _referralLinkLiveData.postValue(Resource.success(storedShortDynamicLink))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the info request from posting after the ViewModel is cleared.
        referralsDisposable?.dispose()
    }

}
