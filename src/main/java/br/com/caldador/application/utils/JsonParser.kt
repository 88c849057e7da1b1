/*
 * Parses JSON trees or strings into a given class with a shared Gson instance. When Gson reports a
 * syntax error, it logs the failure, reports it to analytics and returns null instead of throwing.
 */
package br.com.caldador.application.utils

import br.com.caldador.service.analytics.Analytics
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException

object JsonParser {
    private const val TAG = "JsonParser"

    fun <T> parse(json: JsonElement, clazz: Class<T>): T? {
        var entry: T? = null

        try {
            // Only JsonSyntaxException is caught; any other exception from Gson propagates to the
            // caller.
            entry = GsonInstanceHolder.getInstance().fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            val errorMessage = "error while parsing json=$json to class=${clazz.simpleName}"
            Logger.error(TAG, errorMessage)
            Analytics.logError("json_parsing", errorMessage)
        }

        return entry
    }

    fun <T> parse(string: String, clazz: Class<T>): T? {
        var entry: T? = null

        try {
            entry = GsonInstanceHolder.getInstance().fromJson(string, clazz)
        } catch (e: JsonSyntaxException) {
            val errorMessage = "error while parsing string=$string to class=${clazz.simpleName}"
            Logger.error(TAG, errorMessage)
            Analytics.logError("json_parsing", errorMessage)
        }

        return entry
    }
}
