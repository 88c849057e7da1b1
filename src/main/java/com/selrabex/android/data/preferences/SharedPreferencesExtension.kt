/*
 * Stores objects in SharedPreferences as Gson JSON strings. The Class-keyed overloads use the
 * class's toString() as the key, such as "class com.example.User".
 */
package com.selrabex.android.data.preferences

import android.content.SharedPreferences
import com.selrabex.android.data.util.GsonSerializer

operator fun <T> SharedPreferences.set(value: T, type: Class<T>) {
    set(value, type.toString())
}

operator fun <T> SharedPreferences.get(type: Class<T>): T? {
    return get(type.toString(), type)
}

fun <T> SharedPreferences.set(value: T, key: String) {
    val editor = edit()
    editor.putString(key, GsonSerializer.gson.toJson(value))
    editor.apply()
}

fun <T> SharedPreferences.get(key: String, type: Class<T>): T? {
    // A missing or empty entry returns null without parsing.
    return getString(key, "")?.takeIf { it.isNotEmpty() }?.let { GsonSerializer.gson.fromJson(it, type) }
}
