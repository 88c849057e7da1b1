/*
 * Hosts the registration navigation graph: it inflates the layout, finds the NavController of its
 * nav host fragment and builds the app bar configuration.
 */
package com.selrabex.register

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration

import br.com.caldador.R

class RegisterActivity : AppCompatActivity() {

  private lateinit var navController: NavController
  private lateinit var appBarConfiguration: AppBarConfiguration

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_register)

    // This must run after setContentView, because the nav host fragment is only found once the
    // layout is inflated.
    navController = Navigation.findNavController(this, R.id.register_nav_host_fragment)
    // The fallback hands navigate-up back to the activity's default behaviour.
    appBarConfiguration = AppBarConfiguration.Builder().setFallbackOnNavigateUpListener {
      super.onSupportNavigateUp()
    }.build()
  }
}
