/*
 * Holds one process-wide Gson instance, created lazily on first use.
 */
package com.selrabex.android.data.util

import com.google.gson.Gson

class GsonSerializer {
    companion object {
        val gson: Gson by lazy {
            Gson()
        }
    }
}
