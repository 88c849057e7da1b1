/*
 * Holds device facts read from Build, plus the brand constant passed at login.
 */
package br.com.caldador.application.utils

import android.os.Build

object AppMetadata {
    val sdkVersion = Build.VERSION.SDK_INT.toString()
    val deviceName: String
        get() = Build.MANUFACTURER + " " + Build.MODEL
    const val brand = "yellow"
}
