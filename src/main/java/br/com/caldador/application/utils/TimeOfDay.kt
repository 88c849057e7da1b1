/*
 * Classifies a date into morning, afternoon or night by its hour in the default time zone, using
 * inclusive hour ranges.
 */
package br.com.caldador.application.utils

import java.util.Calendar
import java.util.Date

enum class TimeOfDay(private val startHour: Int, private val endHour: Int) {
    MORNING(0, 11),
    AFTERNOON(12, 17),
    NIGHT(18, 24);

    companion object {
        fun get(date: Date): TimeOfDay {
            val calendar = Calendar.getInstance()
            calendar.time = date
            val hour = calendar[Calendar.HOUR_OF_DAY]
            // The first range that contains the hour wins, e.g. 17 gives AFTERNOON and 18 gives
            // NIGHT.
            return TimeOfDay.values().first { hour in it.startHour..it.endHour }
        }
    }
}
