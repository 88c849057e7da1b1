/*
 * Stores one JSON-serialized value per class in SharedPreferences, keyed by the Class's
 * toString().
 */
package br.com.caldador.application.extensions

import android.content.SharedPreferences

import br.com.caldador.application.utils.GsonInstanceHolder

/**
 * The key is type.toString(), so a later set with the same class overwrites the earlier value.
 * apply() writes asynchronously.
 */
fun <T> SharedPreferences.set(value: T?, type: Class<T>) {
    val editor = edit()
    editor.putString(type.toString(), GsonInstanceHolder.getInstance().toJson(value))
    editor.apply()
}

fun <T> SharedPreferences.get(type: Class<T>): T? {
    val value = getString(type.toString(), "")
    // A missing entry falls back to the "" default, which is returned as null.
    if (value.isEmpty()) return null
    return GsonInstanceHolder.getInstance().fromJson(value, type)
}
