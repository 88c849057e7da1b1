/*
 * Date helpers that shift a time by the gap between the device clock and TrueTime's NTP clock,
 * pick a time of day, and measure intervals in seconds.
 */
package br.com.caldador.application.extensions

import br.com.caldador.application.utils.DateDecorator
import br.com.caldador.application.utils.TimeOfDay

import com.instacart.library.truetime.TrueTimeRx

import java.util.Date

import org.joda.time.DateTime

fun Date.addingNtpDelta(): Date {
    val now = Date()
    // When TrueTime isn't initialized the delta is 0; a device clock 2000 ms behind yields +2000.
    val authoritativeNow = (if (TrueTimeRx.isInitialized()) TrueTimeRx.now() else null) ?: now
    val delta = authoritativeNow.time - now.time
    
    // Mutates the receiver and returns that same instance.
    time += delta

    return this
}

fun DateTime.addingNtpDelta() = this.toDate().addingNtpDelta().run(::DateTime)

fun Date.timeOfTheDay(): TimeOfDay = DateDecorator.timeOfTheDay(this) ?: TimeOfDay.MORNING

/**
 * Integer division truncates, so a 1999 ms gap gives 1.
 */
fun Date.timeIntervalInSecondsSince(other: Date): Long = (this.time - other.time) / 1000
