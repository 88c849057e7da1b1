/*
 * Reports false when there is no active network, and also when the active one is not connected.
 */
package br.com.caldador.workers.network

import android.content.Context
import android.net.ConnectivityManager

object Connectivity {

    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
