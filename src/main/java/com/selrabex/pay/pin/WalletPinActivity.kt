/*
 * Hosts the wallet PIN navigation graph in one activity, with a toolbar and up-navigation built
 * around the nav host fragment. onCreate injects dependencies, sets the layout and builds the
 * AppBarConfiguration before calling setUpUi, which relies on navController already being
 * assigned. A destination listener shows or hides the toolbar for specific screens, and a boolean
 * intent extra picks the starting toolbar title. Up presses go through the nav graph first, then
 * the fallback, and finish the activity when neither handles them.
 */
package com.selrabex.pay.pin

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import br.com.caldador.R
import br.com.caldador.service.WebViewService
import br.com.caldador.service.analytics.Analytics
import dagger.android.AndroidInjection
import javax.inject.Inject

class WalletPinActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra key: when true, hasPinBeenCreated is set and the toolbar title becomes the
         * enter-PIN string.
         */
        const val WALLET_PIN_SHOULD_PIN_CREATED = "wallet_pin_should_pin_created"
    }

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var webViewService: WebViewService

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Copied from the intent extra in setUpUi; stays false when the extra is absent.
     */
    private var hasPinBeenCreated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before analytics or webViewService are read, or those lateinit fields throw.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_wallet_pin)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The nav host fragment lives in the layout just set, so this lookup must come after
        // setContentView.
        navController = Navigation.findNavController(this, R.id.wallet_nav_host_fragment)

        appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener(object : AppBarConfiguration.OnNavigateUpListener {
                override fun onNavigateUp(): Boolean {
                    // Calls the base activity's handler rather than this class's override, so the
                    // fallback cannot recurse back into navigateUp.
                    return super@WalletPinActivity.onSupportNavigateUp()
                }
            })
            .build()
        setUpUi()
    }

    private fun setUpUi() {
        findViewById<ImageView>(R.id.imageViewBack).setOnClickListener {
            finish()
        }

        // Only two destinations change the toolbar; any other destination keeps whatever
        // visibility and title were last set.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.walletPinSetFragment -> {
                    findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
                }
                R.id.walletPinContactSupport -> {
                    findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.textViewToolbarTitle).text = getString(R.string.wallet_pin_locked_toolbar_title)
                }
            }
        }

        // A missing extra reads as false, which leaves the layout's default title in place.
        intent.getBooleanExtra(WALLET_PIN_SHOULD_PIN_CREATED, false).let {
            hasPinBeenCreated = it
            if (it) {
                findViewById<TextView>(R.id.textViewToolbarTitle).text = getString(R.string.wallet_pin_enter_pin)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false only when the graph cannot pop and the fallback also returns
        // false; the activity then finishes.
        if (!NavigationUI.navigateUp(navController, appBarConfiguration)) {
            finish()
        }
        // The base result is returned whether navigation happened or the activity finished.
        return super.onSupportNavigateUp()
    }

}
