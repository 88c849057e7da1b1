/*
 * Maps a nullable date to its time of day, passing null through.
 */
package br.com.caldador.application.utils

import java.util.Date

object DateDecorator {

    fun timeOfTheDay(date: Date?) = date?.let { TimeOfDay.get(it) }
}
