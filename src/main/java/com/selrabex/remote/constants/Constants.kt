/*
 * Holds the header name that GrowService attaches to selected requests.
 */
package com.selrabex.remote.constants

const val OFFLINE_REQUEST_HEADER = "X-Offline-Request"
