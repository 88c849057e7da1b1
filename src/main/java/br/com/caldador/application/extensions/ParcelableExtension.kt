/*
 * Stores a Parcelable in a Bundle under its class's canonical name.
 */
package br.com.caldador.application.extensions

import android.os.Bundle
import android.os.Parcelable

/**
 * The key comes from the runtime class, so reading it back needs that exact class, not a
 * supertype.
 */
fun <T : Parcelable> Bundle.putParcelable(parcelable: T): Bundle {
    putParcelable(parcelable::class.java.canonicalName, parcelable)
    return this
}

fun <T : Parcelable> Bundle.getParcelable(clazz: Class<T>): T? {
    return getParcelable(clazz.canonicalName)
}
