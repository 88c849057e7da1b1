/*
 * Hosts the wallet navigation graph under a custom toolbar and closes with a slide animation.
 * onCreate injects dependencies before inflating the layout, then looks up the NavController and
 * builds an AppBarConfiguration whose fallback runs the default up handling when the graph cannot
 * go back.
 */
package com.selrabex.pay.home

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import br.com.caldador.R
import br.com.caldador.service.WebViewService
import br.com.caldador.service.analytics.Analytics

import dagger.android.AndroidInjection

import javax.inject.Inject

class WalletHomeActivity : AppCompatActivity() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var webViewService: WebViewService

    private lateinit var navController: NavController

    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Comes first after super so the @Inject fields are set before the rest of onCreate runs.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_wallet_home)
        setSupportActionBar(findViewById(R.id.my_toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        navController = Navigation.findNavController(this, R.id.wallet_nav_host_fragment)
        appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                super.onSupportNavigateUp()
            }.build()

        setUpUi()
    }

    private fun setUpUi() {
        findViewById<ImageView>(R.id.imageViewBack).setOnClickListener {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // When the graph has no destination to go back to, the activity closes.
        if (!NavigationUI.navigateUp(navController, appBarConfiguration)) {
            finish()
        }

        return super.onSupportNavigateUp()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so every close path, including the back image and up navigation,
        // plays the same slide animation.
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right)
    }
}
