/*
 * Writes user identity, attributes and custom events to the Braze (Appboy) SDK through its
 * singleton, obtained from a Context. The attribute setters act on the SDK's current user and do
 * nothing when it reports none. Their values land on whichever user was last set by
 * logUserExternalId.
 */
package br.com.caldador.service.analytics

import android.content.Context

import br.com.caldador.model.AccuracyPosition

import com.appboy.Appboy
import com.appboy.enums.NotificationSubscriptionType
import com.appboy.models.outgoing.AppboyProperties

import org.json.JSONObject

object BrazeAnalytics {

    fun logUserExternalId(userId: String, context: Context) {
        val appboy = Appboy.getInstance(context)

        // changeUser switches the SDK's current user to this id, so later attribute calls apply to
        // that profile.
        appboy.changeUser(userId)
    }

    fun logCurrentLocation(context: Context, currentLocation: AccuracyPosition?) {
        // A null position is ignored. Otherwise latitude and longitude are stored as a location
        // attribute named current_location.
        currentLocation?.let {
            Appboy.getInstance(context).currentUser?.let { user ->
                user.setLocationCustomAttribute("current_location", it.latitude, it.longitude)
            }
        }
    }

    fun logPushTokens(context: Context, appId: String) {
        val appboy = Appboy.getInstance(context)

        appboy.currentUser?.let {
            // The stored value is a JSON string such as {"app_id":"abc"}, not a nested object.
            it.setCustomUserAttribute(
                "push_tokens",
                JSONObject().put("app_id", appId).toString()
            )
        }
    }

    fun logSharedReferral(
        context: Context,
        date: String,
        referralCode: String
    ) {
        val appboy = Appboy.getInstance(context)
        val properties = AppboyProperties()

        // The date is sent exactly as given, with no formatting here.
        properties.addProperty("date", date)
        properties.addProperty("referral_code", referralCode)
        appboy.logCustomEvent("shared_referral", properties)
    }

    fun logMailingOptInResponseYes(context: Context) {
        Appboy.getInstance(context).currentUser?.let {
            it.setEmailNotificationSubscriptionType(NotificationSubscriptionType.OPTED_IN)
        }
    }

    fun logMailingOptInResponseNo(context: Context) {
        val appboy = Appboy.getInstance(context)
        appboy.currentUser?.let {
            // Declining sets the email subscription to UNSUBSCRIBED, not to a neutral state.
            it.setEmailNotificationSubscriptionType(NotificationSubscriptionType.UNSUBSCRIBED)
        }
    }
}
