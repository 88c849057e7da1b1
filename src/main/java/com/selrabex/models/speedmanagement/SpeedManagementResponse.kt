/*
 * Carries a speed-management status decoded by Gson, together with a safe and a normal speed that
 * may each be null.
 */
package com.selrabex.models.speedmanagement

import com.google.gson.annotations.SerializedName
import com.selrabex.models.definitions.Model

data class SpeedManagementResponse(
    @SerializedName("status") val status: SpeedManagementStatus,
    @SerializedName("vehicleSafeSpeed") val vehicleSafeSpeed: Int?,
    @SerializedName("vehicleNormalSpeed") val vehicleNormalSpeed: Int?
) : Model
