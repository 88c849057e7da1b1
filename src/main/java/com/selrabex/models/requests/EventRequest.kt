/*
 * Carries an event timestamp that is always required, and a location fix whose fields may each be
 * null.
 */
package com.selrabex.models.requests

data class EventRequest(
    val date: String,
    val lat: Double?,
    val lng: Double?,
    val accuracy: Float?,
    val locationDate: String?
)
