/*
 * Pairs a loaded value with a ResourceState and an optional message for the UI. The factories set
 * one combination each: success carries data and no message, error carries a message (with a
 * default text) and no data, and loading carries neither.
 */
package com.selrabex.viewmodel

open class Resource<out T>(val status: ResourceState, val data: T? = null, val message: String? = null) {
    companion object {
        @JvmStatic
        fun <T> success(data: T? = null): Resource<T> {
            return Resource(ResourceState.SUCCESS, data, null)
        }

        @JvmStatic
        fun <T> error(message: String = "An unknown error occurred"): Resource<T> {
            return Resource(ResourceState.ERROR, null, message)
        }

        @JvmStatic
        fun <T> loading(): Resource<T> {
            return Resource(ResourceState.LOADING, null, null)
        }
    }
}
