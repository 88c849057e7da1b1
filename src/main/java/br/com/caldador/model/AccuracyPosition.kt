/*
 * Carries one location fix with its accuracy and a time shifted by addingNtpDelta, and lets it
 * travel between Android components as a Parcelable. Instances come either from a Location or as a
 * zero placeholder. The order of parcel writes must match the order of reads, field by field.
 */
package br.com.caldador.model

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import br.com.caldador.application.extensions.addingNtpDelta
import br.com.caldador.application.utils.DefaultDateFormatter
import com.google.android.gms.maps.model.LatLng
import org.joda.time.DateTime

data class AccuracyPosition(val latitude: Double, val longitude: Double, val accuracy: Float, val date: DateTime) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()

        fun from(location: Location): AccuracyPosition {
            return AccuracyPosition(location.latitude,
                location.longitude,
                location.accuracy,
                DateTime(location.time).addingNtpDelta())
        }

        /**
         * Coordinates and accuracy are all zero, and only the date is real, taken from the current
         * clock.
         */
        fun empty(): AccuracyPosition {
            return AccuracyPosition(0.0, 0.0, 0.0f, DateTime.now().addingNtpDelta())
        }
    }

    val coordinate: LatLng
        get() = LatLng(latitude, longitude)

    fun dateAsString(): String {
        return DefaultDateFormatter.formatJson(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is latitude, longitude, accuracy, then date. createFromParcel reads in this
     * exact order, so changing one side alone shifts every value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeFloat(accuracy)
        parcel.writeSerializable(date)
    }

    class Creator : Parcelable.Creator<AccuracyPosition> {
        override fun createFromParcel(input: Parcel): AccuracyPosition {
            return AccuracyPosition(input.readDouble(), input.readDouble(), input.readFloat(), input.readSerializable() as DateTime)
        }

        override fun newArray(size: Int): Array<AccuracyPosition?> {
            return arrayOfNulls(size)
        }
    }

}
