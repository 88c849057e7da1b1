/*
 * Holds one vehicle decoded by Gson, mapping the JSON keys lat and lng onto latitude and
 * longitude.
 */
package com.selrabex.models.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Vehicle(
    @SerializedName("id") val id: String,
    @SerializedName("lat") val latitude: Double,
    @SerializedName("lng") val longitude: Double,
    @SerializedName("type") val type: String,
    @SerializedName("marker") val marker: String,
    @SerializedName("group") val group: String,
    @SerializedName("batteryLevel") val batteryLevel: String?
) : Serializable
