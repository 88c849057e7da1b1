/*
 * Carries two optional intervals in seconds and lets Android parcel them. Each value is written as
 * an int presence flag, followed by the long only when the value is non-null.
 */
package br.com.caldador.service.api.responses

import android.os.Parcel
import android.os.Parcelable

data class TimeConfiguration(
    val fetchTripTimeInSeconds: Long?,
    val ongoingMessagesIntervalInSeconds: Long?
) : Parcelable {

    /**
     * Named CREATOR so that Android finds the static Parcelable creator field it requires.
     */
    companion object CREATOR : Parcelable.Creator<TimeConfiguration> {

        /**
         * Reads in the same order that writeToParcel writes. For example, (30, null) is stored as
         * 1, 30L, 0 and reads back as 30 and null.
         */
        override fun createFromParcel(parcel: Parcel): TimeConfiguration {
            return TimeConfiguration(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<TimeConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (fetchTripTimeInSeconds != null) {
            parcel.writeInt(1)
            parcel.writeLong(fetchTripTimeInSeconds)
        }
        else
            parcel.writeInt(0)

        if (ongoingMessagesIntervalInSeconds != null) {
            parcel.writeInt(1)
            parcel.writeLong(ongoingMessagesIntervalInSeconds)
        }
        else
            parcel.writeInt(0)
    }
}
