/*
 * Shows the referral screen: it asks ReferralsViewModel for referral info, then turns that info
 * into a short share link, and binds the result to the layout. The two LiveData observers run in a
 * fixed order. The first stores referralInfo and requests the dynamic link, and the second writes
 * the short link into that same object before binding it. The share button sends referralInfo's
 * link as plain text. The bottom view opens CouponsActivity.
 */
package com.selrabex.referrals

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.caldador.R
import br.com.caldador.databinding.ActivityReferralBinding
import br.com.caldador.repository.UsersRepository
import br.com.caldador.ui.activities.CouponsActivity
import com.selrabex.base.BaseActivity
import com.selrabex.models.referrals.ReferralInfo
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory
import javax.inject.Inject

class ReferralActivity : BaseActivity() {

    companion object {
        /**
         * Read in onCreate as the screen title, and also used as the extra key when opening
         * CouponsActivity.
         */
        const val KEY_TITLE = "KEY_TITLE"
    }

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var usersRepository: UsersRepository

    private lateinit var viewModel: ReferralsViewModel
    private lateinit var binding: ActivityReferralBinding
    /**
     * Set by the info observer. Its referralLink is later replaced by the short link, or by an
     * empty string on error, so it holds the value that sharing uses.
     */
    private var referralInfo: ReferralInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_referral)
        // Set before any request so the layout starts in its loading state.
        binding.isLoading = true

        intent.getStringExtra(KEY_TITLE)?.let {
            title = it
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        viewModel = ViewModelProviders.of(this, factory).get(ReferralsViewModel::class.java)

        viewModel.referralsLiveData.observe(this, Observer {
            it?.let {
                when (it.status) {
                    ResourceState.LOADING -> showProgress(true)
                    ResourceState.SUCCESS -> {
                        // Must be stored before the link is requested, because the link observer
                        // writes into this object. If it is null, the link result is dropped and
                        // sharing does nothing.
                        referralInfo = it.data
                        viewModel.getDynamicLink("https://" + "${it.data?.referralLink}${it.data?.referralCode}")
                    }
                    ResourceState.ERROR -> showProgress(false)
                }
            }
        })

        viewModel.referralLinkLiveData.observe(this, Observer {
            it?.let {
                when (it.status) {
                    ResourceState.LOADING -> showProgress(true)
                    ResourceState.SUCCESS -> {
                        // A null success value becomes an empty string, which turns the share
                        // button into a no-op.
                        referralInfo?.referralLink = it.data ?: ""
                        showProgress(false, referralInfo)
                    }
                    ResourceState.ERROR -> {
                        // Clears the link so the share button cannot send a half-built URL. The
                        // layout is bound with no info.
                        referralInfo?.referralLink = ""
                        showProgress(false)
                    }

                }
            }
        })

        binding.shareReferralCodeButton.setOnClickListener {
            // A blank link, before the short link arrives or after an error, means nothing is
            // shared.
            with(referralInfo?.referralLink ?: "") {
                if (isNotBlank()) {
                    shareReferralLink(this)
                }
            }
        }

        binding.bottomView.setOnClickListener {
            val intent = Intent(applicationContext, CouponsActivity::class.java)
            intent.putExtra(KEY_TITLE, getString(R.string.coupons_title_promotions))
            startActivity(intent)
        }

        viewModel.getReferralInfo()
    }

    /**
     * With no info argument, the binding gets null, so the layout shows no referral data.
     */
    private fun showProgress(show: Boolean, referralInfo: ReferralInfo? = null) {
        binding.isLoading = show
        binding.referralInfo = referralInfo?.copy()
        binding.referralInfo?.referralLink = binding.referralInfo?.referralLink?.replace("https://","") ?: ""
        // Forces a rebind so the link change made after assigning referralInfo is shown.
        binding.invalidateAll()
    }

    private fun shareReferralLink(referralLink: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        val user = usersRepository.getCurrentUser()
        // With no current user, the name placeholder becomes an empty string.
        val name = user?.name ?: ""
        // The arguments fill the resource's placeholders in order: user name, app name, link.
        val shareMessage = String.format(
            getString(R.string.referrals_banner_share_message), name,
            "Brightway", referralLink
        )
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        sendIntent.type = "text/plain"
        startActivity(sendIntent)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Closes this screen on up navigation instead of going to a parent activity.
        finish()
        return super.onSupportNavigateUp()
    }

}
