package com.selrabex.data.repository

/**
 * A store of serialized values, keyed by their class or by a string key.
 */
interface KeyValueRepository {
    fun <T> get(type: Class<T>): T?

    fun <T> set(value: T, type: Class<T>)

    fun <T> get(key: String, type: Class<T>): T?

    fun <T> set(value: T, key: String)

    fun clear()
}
