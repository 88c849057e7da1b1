/*
 * Extension helpers that derive view visibilities and a BatteryInfoConfiguration from a
 * MarkerDetailsConfiguration.
 */
package br.com.caldador.ui

import android.content.Context
import android.view.View
import com.selrabex.models.markers.MarkerDetailsConfiguration

val MarkerDetailsConfiguration.textVisibility get() = if (text == null) View.GONE else View.VISIBLE
fun MarkerDetailsConfiguration.detailsVisibility(context: Context) = if (batteryInfoConfiguration(context) == null) View.GONE else View.VISIBLE

fun MarkerDetailsConfiguration.batteryInfoConfiguration(context: Context): BatteryInfoConfiguration? {
    return when {
        // Non-empty details take precedence; null or empty details fall through to batteryInfo,
        // and if neither is present the result is null, which detailsVisibility turns into GONE.
        this.details?.isNotEmpty() ?: false -> BatteryInfoConfiguration.from(details!!)
        batteryInfo != null -> BatteryInfoConfiguration.from(batteryInfo!!, context)
        else -> null
    }
}
