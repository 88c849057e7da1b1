/*
 * Hosts the coupons navigation graph and wires the action bar to it through NavigationUI. An
 * optional extra sets the title. When a code extra is present, the activity builds a deep link to
 * the coupon response destination with that code as its argument and sends it as a pending intent.
 * If the nav controller cannot go up, the activity finishes.
 */
package br.com.caldador.ui.activities

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import br.com.caldador.R
import br.com.caldador.ui.activities.fragments.CouponResponseFragmentArgs

import com.selrabex.base.BaseActivity
import com.selrabex.viewmodel.ViewModelFactory

import javax.inject.Inject

class CouponsActivity : BaseActivity() {

    companion object {
        const val KEY_CODE = "KEY_CODE"
        const val KEY_TITLE = "KEY_TITLE"
    }

    private lateinit var appBarConfiguration: AppBarConfiguration

    @Inject
    lateinit var factory: ViewModelFactory

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupons)

        // If the title extra is missing, the activity keeps its default title.
        intent.getStringExtra(KEY_TITLE)?.let {
            title = it
        }

        navController = Navigation.findNavController(this, R.id.coupons_nav_host_fragment)
        appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                super.onSupportNavigateUp()
            }.build()
        setupActionBar(navController)

        if(intent.hasExtra(KEY_CODE)){
            // A code extra that is present but null is skipped by the safe call, so no deep link
            // is sent.
            intent.getStringExtra(KEY_CODE)?.let {
                val bundle = CouponResponseFragmentArgs(it).toBundle()
                navController.createDeepLink()
                    .setGraph(R.navigation.coupons_navigation)
                    .setDestination(R.id.couponResponseFragment)
                    .setArguments(bundle)
                    .createPendingIntent()
                    .send()
            }
        }
    }

    private fun setupActionBar(navController: NavController) {
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishes when there is no destination to go up to. The super call still runs afterwards,
        // and its result is returned.
        if(!NavigationUI.navigateUp(navController, appBarConfiguration))
            finish()
        return super.onSupportNavigateUp()
    }
}
