/*
 * Stores the last known position in preferences as three floats and a date string. On save it also
 * pushes the same values into GrowHttpHeadersManager. getLastKnownLocation reads the stored values
 * back into an AccuracyPosition.
 */
package br.com.caldador.repository

import android.content.Context

import androidx.core.content.edit

import br.com.caldador.application.extensions.addingNtpDelta
import br.com.caldador.application.utils.DefaultDateFormatter
import br.com.caldador.model.AccuracyPosition

import com.selrabex.models.headers.GrowHttpHeadersManager

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class PositionsRepository @Inject constructor(context: Context) {
    private val sharedPreferences = context.getSharedPreferences("APP_LOCATIONS", Context.MODE_PRIVATE)

    fun saveLastKnownPosition(position: AccuracyPosition) {
        sharedPreferences.edit {
            // Latitude and longitude are narrowed from Double to Float, which keeps only about
            // seven significant digits. Reads therefore return slightly rounded coordinates.
            putFloat("LAST_LATITUDE", position.latitude.toFloat())
            putFloat("LAST_LONGITUDE", position.longitude.toFloat())
            putFloat("LAST_ACCURACY", position.accuracy)
            putString("CREATED_AT", position.dateAsString())
        }

        // The headers receive the original Double coordinates, not the narrowed floats that were
        // stored.
        GrowHttpHeadersManager.setLocationLongitude(position.longitude)
        GrowHttpHeadersManager.setLocationLatitude(position.latitude)
        GrowHttpHeadersManager.setLocationAccuracy(position.accuracy)
        GrowHttpHeadersManager.setLocationDate(position.dateAsString())
    }

    fun getLastKnownLocation(): AccuracyPosition? {
        val latitude = sharedPreferences.getFloat("LAST_LATITUDE", 0F)
        // A stored latitude of exactly zero is taken to mean nothing was saved.
        if (latitude == 0F) return null

        val longitude = sharedPreferences.getFloat("LAST_LONGITUDE", 0F)
        val accuracy = sharedPreferences.getFloat("LAST_ACCURACY", 0F)
        val createdAtAsString = sharedPreferences.getString("CREATED_AT", "")
        // Without a stored date, the position is stamped with the current NTP-adjusted time in
        // UTC.
        val createdAt = if (createdAtAsString.isNullOrEmpty()) {
            DateTime.now().addingNtpDelta().withZone(DateTimeZone.UTC)
        } else {
            DefaultDateFormatter.fromJsonFormat(createdAtAsString)
        }

        return AccuracyPosition(latitude.toDouble(), longitude.toDouble(), accuracy, createdAt)
    }
}
