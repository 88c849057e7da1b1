/*
 * Maps each battery status level to its red, yellow or green battery icon resource.
 */
package br.com.caldador.model

import br.com.caldador.R
import com.selrabex.models.vehicle.BatteryStatus

fun BatteryStatus.icon(): Int {
    return when (this) {
        BatteryStatus.LOW -> R.mipmap.icon_battery_red_android
        BatteryStatus.MEDIUM -> R.mipmap.icon_battery_yellow_android
        BatteryStatus.HIGH -> R.mipmap.icon_battery_green_android
    }
}
