/*
 * Sends marketing events to the AppsFlyer SDK. Each method gets the library singleton and passes
 * an event name with a map of string keys, and keeps no state here. The caller supplies the
 * Context, and nothing here checks that the SDK was set up first.
 */
package br.com.caldador.service.analytics

import android.content.Context

import com.appsflyer.AppsFlyerLib

object AppsflyerAnalytics {

    fun logRegistration(brand: String, userId: String, context: Context) {
        // user_uuid is the key every event in this object uses for the user id.
        val map = mapOf("brand" to brand, "user_uuid" to userId)

        AppsFlyerLib.getInstance().trackEvent(context, "af_complete_registration", map)
    }

    fun logPurchase(
        product: String,
        brand: String,
        amount: String,
        currency: String = "BRL",
        userId: String,
        context: Context
    ) {
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", mapOf(
            "product" to product,
            "brand" to brand,
            "af_revenue" to amount,
            "af_currency" to currency,
            "user_uuid" to userId))
    }

    fun logWalletPurchase(
        userId: String,
        eventName: String,
        eventParameters: Map<*, *>,
        context: Context
    ) {
        // This is also logged as af_purchase, but the brand is fixed and revenue and currency are
        // read from eventParameters by key. If either key is missing, null goes into the map.
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", mapOf(
            "brand" to "sunbird",
            "wallet_event_name" to eventName,
            "user_uuid" to userId,
            "af_revenue" to eventParameters["amount"],
            "af_currency" to eventParameters["currency"]))
    }

    fun logSharedReferral(
        referralCode: String,
        brand: String,
        userId: String,
        context: Context
    ) {
        AppsFlyerLib.getInstance().trackEvent(context, "shared_referral", mapOf(
            "referral_code" to referralCode,
            "brand" to brand,
            "user_uuid" to userId
        ))
    }

    fun updateServerUninstallToken(context: Context, token: String) {
        // Hands AppsFlyer the push token it uses to detect uninstalls.
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
    }
}
