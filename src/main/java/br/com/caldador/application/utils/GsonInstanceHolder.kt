package br.com.caldador.application.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.util.Date
import org.joda.time.DateTime

/**
 * The app's one Gson. Dates travel as ISO 8601 strings in UTC (DefaultDateFormatter), as the
 * API writes them.
 */
object GsonInstanceHolder {
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ ->
                JsonPrimitive(DefaultDateFormatter.formatJson(DateTime(date)))
            })
            .registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, _, _ ->
                DefaultDateFormatter.fromJsonFormat(json.asString).toDate()
            })
            .create()
    }

    @JvmStatic
    fun getInstance(): Gson = gson
}
