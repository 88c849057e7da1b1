package br.com.caldador.application.utils

import android.content.Context
import android.text.format.DateUtils
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

object DefaultDateFormatter {
    private val jsonFormatter = ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC)
    private val jsonParser = ISODateTimeFormat.dateTimeParser().withZone(DateTimeZone.UTC)

    /**
     * ISO 8601 in UTC with milliseconds, e.g. "2019-03-12T17:05:00.000Z".
     */
    fun formatJson(date: DateTime): String = jsonFormatter.print(date)

    /**
     * Reads any ISO 8601 date-time, with or without milliseconds and offset; no offset means UTC.
     */
    fun fromJsonFormat(string: String): DateTime = jsonParser.parseDateTime(string)

    /**
     * Day and time in the device's locale, the day relative when recent: "Today, 14:05",
     * "Yesterday, 09:10", "Mar 12, 2019, 14:05".
     */
    fun getFullDate(date: Date, context: Context): CharSequence =
        DateUtils.getRelativeDateTimeString(context, date.time, DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0)
}
