/*
 * Caches the session response in the private "SESSION" shared preferences and reads each piece
 * back. URLs are stored as plain strings, while messages, time configuration and menu items are
 * stored as Gson JSON and parsed again on every read. addOrUpdate writes all session keys in one
 * editor. RunningTripRepository reads the time configuration from here to pace its alert messages.
 */
package br.com.caldador.repository

import android.content.Context
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.model.MenuItem
import br.com.caldador.service.api.responses.Message
import br.com.caldador.service.api.responses.MessageType
import br.com.caldador.service.api.responses.SessionResponse
import br.com.caldador.service.api.responses.TimeConfiguration
import com.google.gson.reflect.TypeToken
import com.selrabex.android.data.preferences.get
import com.selrabex.android.data.preferences.set
import com.selrabex.models.currency.MonetaryAmount

class SessionRepository(context: Context) {

    private val sharedPreferences = context.getSharedPreferences("SESSION", Context.MODE_PRIVATE)

    companion object {
        private const val TRIPS_URL_KEY = "TRIPS_URL"
        private const val VEHICLES_URL_KEY = "VEHICLES_URL"
        private const val PROFILE_URL_KEY = "PROFILE_URL"
        private const val CURRENT_STATUS_KEY = "CURRENT_STATUS"
        private const val ISSUE_REPORT_URL_KEY = "ISSUE_REPORT_URL"
        private const val TERMS_AND_CONDITIONS_URL_KEY = "TERMS_AND_CONDITIONS_URL"
        private const val MESSAGES_KEY = "MESSAGES"
        private const val TIME_CONFIGURATION_KEY = "TIME_CONFIGURATION"
        private const val MENU_ITEMS_KEY = "MENU_ITEMS_KEY"
        private const val MAP_CONFIGURATIONS_URL_KEY = "MAP_CONFIGURATION_URL"
        private const val SCAN_URL_KEY = "SCAN_URL"
        private const val HOW_SCOOTER_WORKS_URL = "HOW_SCOOTER_WORKS_URL"
        private const val MARKER_DETAILS_URL = "MARKER_DETAILS_URL"
        private const val RESET_FIREBASE_INSTANCE = "RESET_FIREBASE_INSTANCE"
        private const val COUPONS_URL_KEY = "COUPONS_URL"
        private const val RECEIPT_HISTORY_URL_KEY = "RECEIPT_HISTORY_URL"
        private const val WALLET_URL_KEY = "WALLET_URL"
        private const val WALLET_VIEW_URL_KEY = "WALLET_VIEW_URL"
        private const val BIKE_REPORTS_VIEW_URL_KEY = "BIKE_REPORTS_VIEW_URL"
        private const val LOCATION_URL_KEY = "LOCATION_URL"
        private const val HELP_CENTER_URL = "HELP_CENTER_URL"
        private const val BLUETOOTH_IMPLEMENTATION = "BLUETOOTH_IMPLEMENTATION"
    }

    /**
     * Android treats putString with a null value as removing the key, so a URL missing from the
     * response makes its getter fall back to its empty default.
     */
    fun addOrUpdate(sessionResponse: SessionResponse) {
        with(sharedPreferences.edit()) {
            putString(TRIPS_URL_KEY, sessionResponse.tripsUrl)
            putString(PROFILE_URL_KEY, sessionResponse.profileUrl)
            putString(VEHICLES_URL_KEY, sessionResponse.vehicleDataViewportUrl)
            putString(CURRENT_STATUS_KEY, sessionResponse.status)
            putString(ISSUE_REPORT_URL_KEY, sessionResponse.issueReportUrl)
            putString(LOCATION_URL_KEY, sessionResponse.locationUrl)
            putString(WALLET_URL_KEY, sessionResponse.walletUrl)
            putString(RECEIPT_HISTORY_URL_KEY, sessionResponse.receiptHistoryUrl)
            putString(WALLET_VIEW_URL_KEY, sessionResponse.walletViewUrl)
            putString(BIKE_REPORTS_VIEW_URL_KEY, sessionResponse.reportsUrl)
            putString(TERMS_AND_CONDITIONS_URL_KEY, sessionResponse.termsAndConditionsUrl)
            // The shared Gson instance serializes these values to JSON, and the matching getters
            // below decode them on each call.
            putString(MESSAGES_KEY, GsonInstanceHolder.getInstance().toJson(sessionResponse.messages))
            putString(
                    TIME_CONFIGURATION_KEY,
                    GsonInstanceHolder.getInstance().toJson(sessionResponse.timeConfiguration)
            )
            putString(MENU_ITEMS_KEY, GsonInstanceHolder.getInstance().toJson(sessionResponse.menuItems))
            putString(MAP_CONFIGURATIONS_URL_KEY, sessionResponse.mapConfigurationUrl)
            putString(SCAN_URL_KEY, sessionResponse.scanUrl)
            putString(COUPONS_URL_KEY, sessionResponse.couponsUrl)
            putString(HOW_SCOOTER_WORKS_URL, sessionResponse.howScooterWorksUrl)
            // markerDetailsUrl reads back the response's vehicleDataUrl, and vehiclesUrl reads its
            // vehicleDataViewportUrl, under keys named differently from the fields.
            putString(MARKER_DETAILS_URL, sessionResponse.vehicleDataUrl)
            putString(HELP_CENTER_URL, sessionResponse.helpCenterUrl)
            putString(BLUETOOTH_IMPLEMENTATION, sessionResponse.bluetoothImplementation)
            apply()
            // The wallet balance goes through the imported preferences set extension, with
            // MonetaryAmount's class as the argument, after apply(). walletBalance and
            // updateLastBalance use the same get/set extension pair.
            sharedPreferences[sessionResponse.walletResponse.formattedBalance] = MonetaryAmount::class.java
        }
    }

    /**
     * Returns the empty default when the key was never written or was removed by a null value.
     */
    fun tripsUrl(): String {
        return sharedPreferences.getString(TRIPS_URL_KEY, "")
    }

    fun vehiclesUrl(): String {
        return sharedPreferences.getString(VEHICLES_URL_KEY, "")
    }

    fun issueReportUrl(): String {
        return sharedPreferences.getString(ISSUE_REPORT_URL_KEY, "")
    }

    fun locationUrl(): String? {
        return sharedPreferences.getString(LOCATION_URL_KEY, "")
    }

    fun walletUrl(): String? {
        return sharedPreferences.getString(WALLET_URL_KEY, "")
    }

    fun receiptHistoryUrl(): String {
        return sharedPreferences.getString(RECEIPT_HISTORY_URL_KEY, "")
    }

    fun walletViewUrl(): String? {
        return sharedPreferences.getString(WALLET_VIEW_URL_KEY, "")
    }

    fun walletBalance(): MonetaryAmount? {
        return sharedPreferences[MonetaryAmount::class.java]
    }

    fun bikeReportsViewUrl(): String? {
        return sharedPreferences.getString(BIKE_REPORTS_VIEW_URL_KEY, "")
    }

    fun mapConfigurationUrl(): String {
        return sharedPreferences.getString(MAP_CONFIGURATIONS_URL_KEY, "")
    }

    fun scanUrl(): String {
        return sharedPreferences.getString(SCAN_URL_KEY, "")
    }

    fun markerDetailsUrl(): String? {
        return sharedPreferences.getString(MARKER_DETAILS_URL, "")
    }

    fun helpCenterUrl(): String? {
        return sharedPreferences.getString(HELP_CENTER_URL, "")
    }

    /**
     * Overwrites only the balance and leaves the other session keys as they are.
     */
    fun updateLastBalance(amount: MonetaryAmount) {
        sharedPreferences[amount] = MonetaryAmount::class.java
    }

    fun getMessages(): Map<String, Message> {
        val messagesAsJson = sharedPreferences.getString(MESSAGES_KEY, "")

        // Returns an empty map instead of parsing, because Gson's fromJson of an empty string
        // yields null, which the non-null return type cannot hold.
        if (messagesAsJson.isEmpty()) {
            return mapOf()
        }

        val type = object : TypeToken<Map<String, Message>>() {}.type

        return GsonInstanceHolder.getInstance().fromJson(messagesAsJson, type)
    }

    /**
     * Parses the whole JSON map on each call and looks up the entry under the type's key, so an
     * unknown type gives null.
     */
    fun getMessage(messageType: MessageType): Message? {
        val messagesAsJson = sharedPreferences.getString(MESSAGES_KEY, "")
        val type = object : TypeToken<MutableMap<String, Message?>>() {}.type
        // Gson parses the never-stored empty string to null, which has no message either.
        val message: MutableMap<String, Message?>? = GsonInstanceHolder.getInstance().fromJson(messagesAsJson, type)
        return message?.get(messageType.key)
    }

    /**
     * An empty string parses to null, which sends callers such as RunningTripRepository to their
     * own fallback.
     */
    fun getTimeConfiguration(): TimeConfiguration? {
        val timeConfiguration = sharedPreferences.getString(TIME_CONFIGURATION_KEY, "")
        return GsonInstanceHolder.getInstance().fromJson(timeConfiguration, TimeConfiguration::class.java)
    }

    fun getMenuItems(): List<MenuItem> {
        val json = sharedPreferences.getString(MENU_ITEMS_KEY, "")
        val myMenuItemsArray = GsonInstanceHolder.getInstance().fromJson(json, Array<MenuItem>::class.java)
        // Nothing stored parses to null, which has no menu items.
        return myMenuItemsArray?.toList() ?: listOf()
    }

    /**
     * Not written by addOrUpdate; it stays 0 until setResetFirebaseInstance stores a value.
     */
    fun getResetFirebaseInstance(): Long {
        return sharedPreferences.getLong(RESET_FIREBASE_INSTANCE, 0L)
    }

    /**
     * apply() makes the value visible to later reads on this SharedPreferences at once and writes
     * it to disk asynchronously.
     */
    fun setResetFirebaseInstance(resetValue: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(RESET_FIREBASE_INSTANCE, resetValue)
        editor.apply()
    }
}
