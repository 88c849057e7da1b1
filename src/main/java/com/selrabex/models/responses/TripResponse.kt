/*
 * Models a trip read from JSON by Gson, with each field mapped to its JSON key through
 * SerializedName. Status helpers compare the status string, ignoring case, against the constants
 * in Status. duration turns runningTime, counted in seconds, into an HH:MM:SS string. asJson
 * writes the object back out with a default Gson instance.
 */
package com.selrabex.models.responses

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selrabex.models.AlertConfiguration
import com.selrabex.models.vehicle.BatteryInfo
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit

class TripResponse(@field:Expose
                   @field:SerializedName("id")
                   val id: String,
                   @field:Expose
                   @field:SerializedName("creationDate")
                   private val creationDate: Date,
                   @field:Expose
                   @field:SerializedName("bikeId")
                   private val bikeId: String,
                   @field:Expose
                   @field:SerializedName("status")
                   val status: String,
                   @field:SerializedName("runningTime")
                   val runningTime: Long,
                   @field:SerializedName("distance")
                   val distance: Double,
                   @field:SerializedName("price")
                   val price: BigDecimal,
                   @field:SerializedName("startLat")
                   val startLatitude: Double,
                   @field:SerializedName("startLng")
                   val startLongitude: Double,
                   @field:SerializedName("endLat")
                   val endLatitude: Double,
                   @field:SerializedName("endLng")
                   val endLongitude: Double,
                   @field:SerializedName("formattedPricing")
                   val pricing: Pricing,
                   @field:SerializedName("helpCenterUrl")
                   val helpCenterUrl: String,
                   @field:SerializedName("vehicleType")
                   val vehicleType: String,
                   @field:SerializedName("batteryInfo")
                   val batteryInfo: BatteryInfo,
                   @SerializedName("ongoingMessage")
                   val ongoingMessage: AlertConfiguration?,
) : Serializable {

    // These dates have private setters, so only Gson's reflective field writes fill them, and they
    // stay null when the JSON lacks the key.
    @SerializedName("startDate")
    var startDate: Date? = null
        private set

    @SerializedName("endDate")
    var endDate: Date? = null
        private set

    // Filled from the JSON key "label", not "qrCodeLabel".
    @Expose
    @SerializedName("label")
    var qrCodeLabel: String? = null
        private set


    object Status {
        val RUNNING = "RUNNING"
        val ENDED = "ENDED"
        val CREATED = "CREATED"
        val UNLOCKING = "UNLOCKING"
        /**
         * Holds the one-L spelling, and that spelling is what status is matched against.
         */
        val CANCELLED = "CANCELED"
        val UNLOCK_FAILURE = "UNLOCK_FAILURE"
    }

    val duration: String
        get() {
            // Example: runningTime 3725 gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5
            // seconds, so "01:02:05"; hours above 99 widen the field rather than wrap.
            val hms =
                String.format(
                    "%02d:%02d:%02d",
                    TimeUnit.SECONDS.toHours(this.runningTime),
                    TimeUnit.SECONDS.toMinutes(this.runningTime)
                            - TimeUnit.HOURS.toMinutes(
                        TimeUnit.SECONDS.toHours(
                            this.runningTime
                        )
                    ),
                    TimeUnit.SECONDS.toSeconds(this.runningTime)
                            - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(this.runningTime))
                )
            return hms
        }

    fun isRunning(): Boolean {
        return this.status.equals(Status.RUNNING, ignoreCase = true)
    }

    // True only for "ENDED" or "CANCELED"; states such as UNLOCK_FAILURE return false.
    fun isEndedOrCanceled(): Boolean {
        return status.equals(Status.CANCELLED, ignoreCase = true)
                || status.equals(Status.ENDED, ignoreCase = true)
    }

    // A default Gson ignores the Expose marks, so every field is written, private ones included.
    fun asJson() : String = Gson().toJson(this)

    // Unlike isEndedOrCanceled, a cancelled trip returns false here.
    fun hasEnded(): Boolean {
        return status.equals(Status.ENDED, ignoreCase = true)
    }

}
