/*
 * Holds a location priority and update period, and is Parcelable so it can be written to and read
 * from a Parcel.
 */
package br.com.caldador.service.tasks

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.location.LocationRequest

data class LocationRequestConfiguration(val priority: Int, val period: Long) : Parcelable {

    companion object {

        /**
         * The period becomes the request interval in milliseconds: 5000 here and 10000 for
         * default.
         */
        fun highPriority() = LocationRequestConfiguration(
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY, period = 5000
        )

        fun default() = LocationRequestConfiguration(
                priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, period = 10000
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationRequestConfiguration> {
            // Reads the int and then the long, the same order writeToParcel uses. Changing one
            // side alone breaks unparceling.
            override fun createFromParcel(parcel: Parcel) = LocationRequestConfiguration(
                    priority = parcel.readInt(),
                    period = parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<LocationRequestConfiguration>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) =
            parcel.run {
                writeInt(priority)
                writeLong(period)
                Unit
            }
}
