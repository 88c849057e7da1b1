/*
 * Holds a battery reading and turns its charge and time left into display strings, each empty when
 * its source is null.
 */
package com.selrabex.models.vehicle

data class BatteryInfo constructor(
    val voltageLevel: Double?,
    val batteryLevel: String?,
    val status: BatteryStatus,
    val timeLeft: String?,
) {
    fun getTimeLeftString(): String = timeLeft?.let { "  |  $it" } ?: ""
    /**
     * Uses batteryLevel text first, otherwise rounds voltageLevel, so 72.6 gives "73%".
     */
    fun getBatteryPercentageString(): String = batteryLevel ?: voltageLevel?.let {
        String.format("%.0f", voltageLevel) + "%"
    } ?: ""

}
