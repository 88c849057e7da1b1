/*
 * Hosts the speed-management layout, ignores the back button, and defines the request code and the
 * speed result key.
 */
package com.selrabex.speedmanagement

import android.os.Bundle
import br.com.caldador.R
import com.selrabex.base.BaseActivity

class SpeedManagementActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speed_management)
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }

    companion object {
        const val REQUEST_SPEED_MANAGEMENT = 111
        /**
         * Extra key under which RidesResponseFragment returns the speed.
         */
        const val VEHICLE_SPEED = "vehicle_speed"
    }
}
