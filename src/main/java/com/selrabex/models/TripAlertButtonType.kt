/*
 * Defines five fixed constants for trip alert button kinds.
 */
package com.selrabex.models

enum class TripAlertButtonType {
    WEBVIEWS,
    CHAT_ZENDESK,
    CAMERA,
    END_TRIP,
    UNDERSTOOD
}
