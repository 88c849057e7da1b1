/*
 * Extension helpers for strings: adding query parameters to URL strings while keeping any
 * fragment, attaching device location parameters once, parsing hex digits, and reformatting
 * timestamp strings between patterns and time zones.
 */
package br.com.caldador.application.extensions

import br.com.caldador.model.AccuracyPosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

private val privateEmpty = ""

fun String.appendingQueryParameters(key: String, value: Double): String {
    return this.appendingQueryParameters(key, value.toString())
}

/**
 * Splits on '#', appends key=value after the first segment, then reattaches the last segment as
 * fragment; e.g. "a?x=1#top" with lat/2.0 gives "a?x=1&lat=2.0#top". The value is inserted as
 * given, without encoding.
 */
fun String.appendingQueryParameters(key: String, value: String): String {
    val segments = split("#")
    val querySeparator = if (contains("?")) "&" else "?"
    var result = "" + segments.first() + querySeparator + key + "=" + value
    val fragment = if (segments.size > 1) segments.last() else ""
    result += (if (fragment.isNotEmpty()) "#" else "") + fragment
    return result
}

/**
 * Adds lat, lng, accuracy and locationDate in that order, only when a location exists and no
 * location parameters are already present; otherwise returns the string unchanged.
 */
fun String.appendingLocationParametersIfNotPresent(location: AccuracyPosition?): String {
    return if (location != null && !containsLocationParameters()) {
        this.appendingQueryParameters("lat", location.latitude)
                .appendingQueryParameters("lng", location.longitude)
                .appendingQueryParameters("accuracy", location.accuracy.toString())
                .appendingQueryParameters("locationDate", location.dateAsString())
    } else {
        this
    }
}

/**
 * Any occurrence of "lat=" anywhere in the string counts as present.
 */
fun String.containsLocationParameters(): Boolean {
    return this.contains("lat=")
}

/**
 * Base-16 parse, e.g. "ff" gives 255; throws NumberFormatException for non-hex text.
 */
val String.hexValue: Int get() {
    return Integer.parseInt(this, 16)
}

val Char.hexValue: Int get() {
    return this.toString().hexValue
}

val String.Companion.empty: CharSequence get() {
    return ""
}

/**
 * Parses in the given zone with US locale, then formats with the device locale and default zone;
 * ParseException if the text doesn't match the input pattern.
 */
fun String.toDateString(dateFormatIn: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", dateFormatOut: String = "dd MMM yyyy", timeZone: TimeZone = TimeZone.getTimeZone("UTC")): String {
    val formatIn = SimpleDateFormat(dateFormatIn, Locale.US)
    formatIn.timeZone = timeZone
    val date = formatIn.parse(this)
    val formatOut = SimpleDateFormat(dateFormatOut, Locale.getDefault())
    formatOut.timeZone = TimeZone.getDefault()
    return formatOut.format(date)
}
