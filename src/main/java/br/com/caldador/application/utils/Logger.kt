package br.com.caldador.application.utils

import android.util.Log

/**
 * Log lines under one tag unless a tag is given. Messages with arguments take "{}" placeholders,
 * filled in order.
 */
object Logger {
    private const val TAG = "Grow"

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun error(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun error(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    fun error(tag: String, format: String, vararg args: Any?) {
        Log.e(tag, args.fold(format) { message, arg -> message.replaceFirst("{}", arg.toString()) })
    }
}
