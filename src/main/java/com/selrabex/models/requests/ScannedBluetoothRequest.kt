/*
 * Carries one Bluetooth sighting: spotting and location timestamps, MAC address, coordinates,
 * accuracy and signal strength (rssi).
 */
package com.selrabex.models.requests

data class ScannedBluetoothRequest(
    val spottingDate: String,
    val locationDate: String,
    val macAddress: String,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val rssi: Int,
){
    /**
     * Equality and hashCode use macAddress alone, so sets and distinct() keep one sighting per
     * device and drop the others.
     */
    override fun equals(other: Any?): Boolean {
        val otherReq = other as? ScannedBluetoothRequest ?: return false
        return otherReq.macAddress == macAddress
    }

    override fun hashCode(): Int {
        return macAddress.hashCode()
    }
}
