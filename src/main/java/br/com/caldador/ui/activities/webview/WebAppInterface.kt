/*
 * Exposes methods to JavaScript in a WebView and turns each call into an app action: a local
 * broadcast, the coupons screen, or an analytics event. The Context serves broadcasting, string
 * lookup and activity launch, while UsersService supplies the user id that events need.
 */
package br.com.caldador.ui.activities.webview

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import br.com.caldador.R
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.service.UsersService
import br.com.caldador.service.analytics.AppsflyerAnalytics
import br.com.caldador.ui.activities.CouponsActivity

class WebAppInterface(
    private val context: Context,
    private val usersService: UsersService
) {

    companion object {
        val TAG = "WebAppInterface"
    }

    @JavascriptInterface
    fun onBoardingFormCompleted() {

        // Only receivers registered with the same LocalBroadcastManager for this action receive
        // it, and the broadcast never leaves the process.
        val intent = Intent()
        intent.action = "BROADCAST_ACTION_SCOOTER_UNLOCK_RULES_ACCEPTED"
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    @JavascriptInterface
    fun startCouponsFlow() {
        Intent(context, CouponsActivity::class.java).apply {
            putExtra(
                "KEY_TITLE",
                context.getString(R.string.coupons_title_promotions)
            )
        }.let {
            context.startActivity(it)
        }
    }

    @JavascriptInterface
    fun recordAppsflyerEvent(name: String, eventParameters: String?) {
        // Null parameters log nothing. The JSON object string is parsed by Gson, so its numbers
        // arrive as Double, and without a user id the event is dropped.
        eventParameters?.let {
            val map: Map<*, *> = GsonInstanceHolder.getInstance().fromJson(it, Map::class.java)
            val userId = usersService.getApiToken()?.userId
            userId?.let {
                AppsflyerAnalytics.logWalletPurchase(
                    it,
                    name,
                    map,
                    context.applicationContext
                )
            }
        }
    }
}
