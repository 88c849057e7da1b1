package com.selrabex.android.data.preferences

import android.content.Context
import android.content.SharedPreferences
import com.selrabex.data.repository.KeyValueRepository

/**
 * Provides access to persist and acquire serialized data from shared preferences.
 */
class AndroidSharedPreferences(private val context: Context) : KeyValueRepository {
    /**
     * Every get/set on this class reads or writes this single "grin_data" file. clear() empties it
     * along with the other files.
     */
    private val grinSharedPreferences: SharedPreferences =
        context.getSharedPreferences("grin_data", Context.MODE_PRIVATE)

    /**
     * Get the shared preferences entry for the class type given and deserialize that class.
     * @param type The class type use to serialize shared preference entry.
     * @return An instance of the class type given.
     */
    override fun <T> get(type: Class<T>): T? = grinSharedPreferences.get(type)

    /**
     * Set the shared preferences entry for the class type given and serialize the object.
     * @param value The object value serialized and stored in shared preferences.
     * @param type The class type used to serialize the object.
     */
    override fun <T> set(value: T, type: Class<T>) {
        grinSharedPreferences.set(value, type)
    }

    /**
     * Get the shared preferences entry for the class type given and deserialize that class.
     * @param key The string key of what the object is stored as in shared preferences.
     * @param type The object class type used to serialize the shared preference entry.
     * @return An instance of the class type given.
     */
    override fun <T> get(key: String, type: Class<T>): T? = grinSharedPreferences.get(key, type)

    /**
     * Set the shared preferences entry for the class type given and serialize the object.
     * @param value The object value serialized and stored in shared preferences.
     * @param key The string key of what the object will be stored as in shared preferences.
     */
    override fun <T> set(value: T, key: String) {
        grinSharedPreferences.set(value, key)
    }

    /**
     * Clear all shared preference data.
     */
    override fun clear() {
        // Only the files named below are wiped, including several this class never writes. A new
        // preference file must be added here to be cleared. apply() updates memory at once but
        // writes to disk asynchronously, so the disk may still hold old data when clear() returns.
        context.getSharedPreferences("BT_CONNECTION", Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences("LOCK_CREDENTIALS", Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences("MAP", Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences("CURRENT_TRIP", Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences("APP_LOCATIONS", Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences("SESSION", Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences("USERS", Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences("grin_data", Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences("ZENDESK_SHARED_PREFERENCES_KEY", Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences("POPUP_MESSAGE_KEY", Context.MODE_PRIVATE).edit().clear().apply()
    }
}
